/*
 * Clears the center's open-ad flag before navigating, so the center no longer reports an ad on
 * screen once the main screen starts.
 */
package tasks

import ad.center.CenterManager
import com.vk.aivoicechat.SplashActivity

/**
 * A delayed splash step (kind 5, the one the splash posts): the splash native ad, shown as the open ad, is over;
 * leaves the splash for the main screen.
 */
class DelayedNavigation(val activity: SplashActivity, val kind: Int) : Runnable {
    override fun run() {
        CenterManager.getInstance().isOpenAdShowing = false
        activity.navigateToMain()
    }
}
