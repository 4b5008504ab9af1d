/*
 * Click handler for the upgrade screen. Action 0 finishes the activity. Any other action logs an
 * analytics event chosen by the activity's source, then starts the purchase flow if a price model
 * is set.
 */
package com.vk.aivoicechat.vip

import analytics.Analytics
import android.view.View

class ContinueClickListener(private val activity: UpgradeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                // Only the sources menu, history and freeTime log an event; any other source logs
                // nothing but still goes on to the purchase check.
                when {
                    activity.source == "menu" -> {
                        Analytics.logEvent("MenuUpgradeEnterVipPageClickCONTINUE")
                    }
                    activity.source == "history" -> {
                        Analytics.logEvent("HistoryUpgradeEnterVipPageClickCONTINUE")
                    }
                    activity.source == "freeTime" -> {
                        Analytics.logEvent("FreeExpiryPopupEnterVipPageClickCONTINUE")
                    }
                }
                // A price model of -1 skips the purchase flow, and the click then has no further
                // effect.
                if (activity.priceModel != -1) {
                    activity.launchPurchaseFlow()
                }
            }
        }
    }
}
