/*
 * Handles the result of connecting to Play Billing on the splash screen. When setup reports OK and
 * a client is present, it asks for the subscription purchase history. The asynchronous answer goes
 * to a PurchaseHistoryHandler bound to the same SplashActivity.
 */
package com.vk.aivoicechat

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchaseHistoryParams
import crashreporting.PurchaseHistoryHandler

class BillingSetupListener(
    billingClient: BillingClient?,
    val splashActivity: SplashActivity
) : BillingClientStateListener {
    /**
     * This is the same instance as the constructor argument.
     */
    val billingClient: BillingClient? = billingClient

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any response code other than OK ends here without a query.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The BillingClient is ready. You can query purchases here.
            val client = billingClient
            if (client != null) {
                val builder = QueryPurchaseHistoryParams.newBuilder()
                // Only subscription history is requested, not in-app product history.
                builder.setProductType(BillingClient.ProductType.SUBS)
                val params = builder.build()
                client.queryPurchaseHistoryAsync(params, PurchaseHistoryHandler(splashActivity))
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
