package broadcast;

/** Stand-in for an older Play Billing's BillingBroadcastManager: it holds the purchases-updated receiver. */
public final class BroadcastManager {
    /** The app.billing.BroadcastListenerHolder receiver. */
    public Object holder;
}
