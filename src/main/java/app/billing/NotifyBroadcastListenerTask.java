/*
 * Delivers a BillingResult, with a null purchase list, to the purchases-updated listener held by
 * the client's BroadcastManager. The holder is cast to BroadcastListenerHolder on each access, so
 * it must be of that type. When no listener is set, the result is dropped and only a message is
 * logged through zzb.zzj.
 */
package app.billing;

import billing.legacy.zzb;

import broadcast.BroadcastManager;

public final class NotifyBroadcastListenerTask implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final com.android.billingclient.api.BillingResult result;

    public NotifyBroadcastListenerTask(com.android.billingclient.api.a_2 outer, com.android.billingclient.api.BillingResult result) {
        this.client = outer;
        this.result = result;
    }

    @Override
    public final void run() {
        com.android.billingclient.api.a_2 outer = this.client;
        com.android.billingclient.api.BillingResult result = this.result;

        if (((BroadcastListenerHolder) outer.d.holder).listener != null) {
            ((BroadcastListenerHolder) outer.d.holder).listener.onPurchasesUpdated(result, null);
            // Returning here keeps the no-listener message from being logged after a successful
            // delivery.
            return;
        }

        BroadcastManager broadcastManager = outer.d;
        broadcastManager.getClass();
        int id = BroadcastListenerHolder.id;
        ((BroadcastListenerHolder) broadcastManager.holder).getClass();
        zzb.zzj("BillingClient", "No valid listener is set in BroadcastManager");
    }
}
