/*
 * Handles a purchase query result for the upgrade activity. It can show an error toast, then
 * passes each purchased but unacknowledged purchase to the activity's verifyPurchase.
 */
package com.vk.aivoicechat.vip

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.blankj.utilcode.util.ToastUtils
import com.vk.aivoicechat.R
import org.json.JSONObject

class PurchaseRefreshListener(private val showErrorToast: Boolean, private val activity: UpgradeActivity) :
PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // The toast depends only on the constructor flag, so it appears even when the query
        // succeeds.
        if (showErrorToast) {
            ToastUtils.showShort(activity.getString(R.string.restore_error))
        }

        // On any response other than OK the purchase list is ignored entirely.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val originalJson = JSONObject(purchase.originalJson)
                    // Reads the acknowledged flag from the purchase's raw JSON. A missing key
                    // counts as acknowledged, so that purchase is never sent for verification.
                    val acknowledged = originalJson.optBoolean("acknowledged", true)

                    if (!acknowledged) {
                        activity.verifyPurchase(purchase)
                    }
                }
            }
        }
    }
}
