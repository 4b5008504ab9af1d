/*
 * Callable that asks the client's g service, through zzg, for a Bundle for one SKU and type. It
 * sends apiVersion, the package name from the client's e field, null and the extras. A
 * RemoteException from the service is not caught and propagates to whoever runs the task.
 */
package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class GetBuyIntentTask implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final Bundle extras;

    public GetBuyIntentTask(com.android.billingclient.api.a_2 client, int apiVersion, String sku, String type, com.android.billingclient.api.BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        return client.g.zzg(apiVersion, client.e.getPackageName(), sku, type, null, extras);
    }
}
