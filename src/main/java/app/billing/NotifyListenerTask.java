/*
 * Logs an i_2.b(24, 9, f_2.l) entry through the client's f field, then answers the
 * PurchasesResponseListener with f_2.l and the list from zzu.zzk(). The log entry is always
 * written before the listener is called.
 */
package app.billing;

import billing.legacy.zzu;
import com.android.billingclient.api.PurchasesResponseListener;

public final class NotifyListenerTask implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final PurchasesResponseListener listener;

    public NotifyListenerTask(com.android.billingclient.api.a_2 client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        client.f.log(androidx.work.i_2.b(24, 9, com.android.billingclient.api.f_2.l));
        listener.onQueryPurchasesResponse(com.android.billingclient.api.f_2.l, zzu.zzk());
    }
}
