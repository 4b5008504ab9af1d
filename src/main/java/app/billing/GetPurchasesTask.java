/*
 * Callable that queries the client's g service through zzf and returns its raw result. The SKU
 * type and continuation token are forwarded unchanged, together with the fixed 3, the package name
 * from the client's e field and a trailing null. A RemoteException propagates uncaught.
 */
package app.billing;

import android.os.RemoteException;

import billing.legacy.zze;

import java.util.concurrent.Callable;

public final class GetPurchasesTask implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final String skuType;
    public final String continuationToken;

    public GetPurchasesTask(com.android.billingclient.api.a_2 outer, String skuType, String continuationToken) {
        this.client = outer;
        this.skuType = skuType;
        this.continuationToken = continuationToken;
    }

    @Override
    public final Object call() throws RemoteException {
        com.android.billingclient.api.a_2 outer = this.client;
        zze service = outer.g;
        String packageName = outer.e.getPackageName();
        String skuType = this.skuType;
        String continuationToken = this.continuationToken;
        return service.zzf(3, packageName, skuType, continuationToken, null);
    }
}
