/*
 * Click handler with two actions. Action 0 logs a try-again event and retries the purchase; any
 * other action finishes the activity.
 */
package com.vk.aivoicechat.vip

import analytics.Analytics
import android.view.View

class RetryClickListener(
        private val activity: UpgradeActivity,
        private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                Analytics.logEvent("VipPageClickTryAgain")
                // Hides the bottom panel and shows the bottom sheet again before the retry starts.
                activity.bottomSheetBottom.visibility = View.GONE
                activity.bottomSheet.visibility = View.VISIBLE
                activity.launchPurchaseFlow() // 重试
            }
            else -> {
                activity.finish()
            }
        }
    }
}
