package tasks

import com.vk.aivoicechat.SplashActivity

/**
 * A delayed splash step (kind 5, the one the splash posts): leaves the splash for the main screen.
 */
class DelayedNavigation(val activity: SplashActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.navigateToMain()
    }
}
