package app.billing;

import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Stand-in for an older Play Billing's broadcast receiver (not in the served billing 7.1.1), which hands purchase updates
 * to the app's listener.
 */
public final class BroadcastListenerHolder {
    public static int id;
    public PurchasesUpdatedListener listener;
}
