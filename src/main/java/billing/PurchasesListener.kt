/*
 * Purchases listener whose only action is to log each update with its kind, response code and
 * purchase count.
 */
package billing

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Purchase updates of a billing client that starts no purchase flow itself (kind 8: the splash's
 * client); an update is only logged.
 */
class PurchasesListener(val kind: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A null purchase list is logged as size 0.
        Log.d("Billing", "purchases updated ($kind): ${billingResult.responseCode}, ${purchases?.size ?: 0}")
    }
}
