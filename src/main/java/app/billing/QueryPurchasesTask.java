/*
 * Logs an i_2.b(24, 7, f_2.l) entry through the client's f field, then answers the
 * PurchasesResponseListener with the same f_2.l result and a new empty ArrayList. The listener
 * therefore never receives null for the purchase list.
 */
package app.billing;

import java.util.ArrayList;

public final class QueryPurchasesTask implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final com.android.billingclient.api.PurchasesResponseListener listener;

    public QueryPurchasesTask(com.android.billingclient.api.a_2 client, com.android.billingclient.api.PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        client.f.log(androidx.work.i_2.b(24, 7, com.android.billingclient.api.f_2.l));
        listener.onQueryPurchasesResponse(com.android.billingclient.api.f_2.l, new ArrayList());
    }
}
