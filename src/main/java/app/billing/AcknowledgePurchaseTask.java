/*
 * Acknowledges a purchase through the client's g service on the calling thread and reports the
 * outcome to a ForwardingListener. call() puts the client's b string into a request Bundle and
 * invokes zzd with the package name and purchase token. It then turns the returned Bundle's
 * response code and debug message into a BillingResult. If anything in that request throws, it
 * logs the error, records an i_2.b(28, 3, f_2.k) entry and passes f_2.k to the callback instead.
 * The task always returns null, so the result arrives only through the callback.
 */
package app.billing;

import android.os.Bundle;

import ad.center.InterstitialShowCallback;
import app.dispatch.ForwardingListener;

import billing.legacy.zzb;
import billing.legacy.zze;
import com.android.billingclient.api.BillingResult;

import java.util.concurrent.Callable;

public final class AcknowledgePurchaseTask implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final InterstitialShowCallback params;
    public final ForwardingListener callback;

    public AcknowledgePurchaseTask(com.android.billingclient.api.a_2 outer, InterstitialShowCallback params, ForwardingListener callback) {
        this.client = outer;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        final com.android.billingclient.api.a_2 outer = this.client;
        InterstitialShowCallback params = this.params;
        ForwardingListener callback = this.callback;
        Bundle resultBundle;

        try {
            zze service = outer.g;
            String packageName = outer.e.getPackageName();
            // The token is cast from the params' target field. A non-String target or null params
            // throws inside the try, which yields the f_2.k path rather than an escaped exception.
            String purchaseToken = (String) params.target;
            String version = outer.b;
            Bundle bundle = new Bundle();
            bundle.putString("playBillingLibraryVersion", version);
            resultBundle = service.zzd(9, packageName, purchaseToken, bundle);
        } catch (Exception e) {
            zzb.zzk("BillingClient", "Error acknowledge purchase!", e);
            outer.f.log(androidx.work.i_2.b(28, 3, com.android.billingclient.api.f_2.k));
            callback.onPurchaseResult(com.android.billingclient.api.f_2.k);
            return null;
        }

        int responseCode = zzb.zzb(resultBundle, "BillingClient");
        String debugMessage = zzb.zzf(resultBundle, "BillingClient");
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.setResponseCode(responseCode);
        builder.setDebugMessage(debugMessage);
        callback.onPurchaseResult(builder.build());

        return null;
    }
}
