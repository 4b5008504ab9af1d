/*
 * Decides whether a native ad loaded on the splash screen is shown. A failed load, or a load after
 * the activity is finishing or CenterManager is already in main, hides contentLayout. Otherwise
 * the shared CenterManager flags let only the first eligible ad show. A shown ad schedules
 * DelayedNavigation on the activity's handler.
 */
package com.vk.aivoicechat

import ad.center.CenterManager
import android.view.View
import android.widget.LinearLayout
import app.progress.Logger
import tasks.DelayedNavigation

class SplashNativeAdListener(val activity: SplashActivity) :
    CenterManager.NativeAdCallback {
    override fun onAdFailed(linearLayout: LinearLayout) {
        Logger.log("splash page native ad, loadFail")
        activity.binding.contentLayout.visibility = View.GONE
    }

    override fun onAdLoaded(linearLayout: LinearLayout) {
        Logger.log("splash page native ad, loadSuccess")
        if (activity.isFinishing || CenterManager.getInstance().isInMain) {
            activity.binding.contentLayout.visibility = View.GONE
            Logger.log("splash page native ad, isFinishing or isInMain")
        } else {
            // isOpenAdShowing is set further down, so a load arriving after an ad was already
            // shown lands here and stays hidden.
            if (CenterManager.getInstance().isOpenAdShowing) {
                activity.binding.contentLayout.visibility = View.GONE
                Logger.log("splash page native ad, not need to show, showedAppOpenAd is true")
                return
            }
            if (CenterManager.getInstance().isHotIn && CenterManager.getInstance().isHotInAdShowed) {
                activity.binding.contentLayout.visibility = View.GONE
                Logger.log("splash page native ad, not need to show, isHotIn=true, isHotInAdShowed=true")
                return
            }
            // The flags are set before the layout is shown, so later callbacks see this ad as
            // showing. On a hot-in start, isHotInAdShowed also blocks a second hot-in ad.
            CenterManager.getInstance().isOpenAdShowing = true
            if (CenterManager.getInstance().isHotIn) {
                CenterManager.getInstance().isHotInAdShowed = true
            }
            activity.binding.contentLayout.visibility = View.VISIBLE
            Logger.log("splash page native ad, show")
            // continue after a 2 second delay
            activity.handler.postDelayed(DelayedNavigation(activity, 5), 2000)
        }
    }
}
