package app.billing;

import com.android.billingclient.api.PurchasesUpdatedListener;

/** Stand-in for an older Play Billing's broadcast receiver, which hands purchase updates to the app's listener. */
public final class BroadcastListenerHolder {
    public static int id;
    public PurchasesUpdatedListener listener;
}
