package com.vk.aivoicechat

import app.billing.BillingCallback
import app.billing.BillingClientApi
import app.billing.BillingParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.a_2
import crashreporting.PurchaseHistoryHandler

class BillingSetupListener(
    billingClient: a_2?,
    val splashActivity: SplashActivity
) : BillingCallback {
    /**
     * This is the same instance as the constructor argument, and it is cast back to a_2 below.
     */
    val billingClient: BillingClientApi? = billingClient

    override fun onSetupFinished(billingResult: BillingResult) {
        // Any other response code is ignored, so nothing is queried when setup fails.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The BillingClient is ready. You can query purchases here.
            val client = billingClient
            if (client != null) {
                val builder = BillingParams.Builder()
                // Only the subscription product type is passed on with the PurchaseHistoryHandler.
                builder.productType = BillingClient.ProductType.SUBS
                val params = builder.build()
                (client as a_2).k(params.productType, PurchaseHistoryHandler(splashActivity))
            }
        }
    }

    override fun onServiceDisconnected() {
    }
}
