package broadcast;

/** Stand-in for an older Play Billing's BillingBroadcastManager (not in the served billing 7.1.1): it holds the purchases-updated receiver. */
public final class BroadcastManager {
    /** The app.billing.BroadcastListenerHolder receiver. */
    public Object holder;
}
