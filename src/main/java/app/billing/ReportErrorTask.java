/*
 * Logs an i_2.b(24, 3, f_2.l) entry through the client's f field, then passes that same f_2.l
 * result to the ForwardingListener's onPurchaseResult. The billing service is never called.
 */
package app.billing;

import app.dispatch.ForwardingListener;

public final class ReportErrorTask implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final ForwardingListener callback;

    public ReportErrorTask(com.android.billingclient.api.a_2 client, ForwardingListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void run() {
        client.f.log(androidx.work.i_2.b(24, 3, com.android.billingclient.api.f_2.l));
        callback.onPurchaseResult(com.android.billingclient.api.f_2.l);
    }
}
