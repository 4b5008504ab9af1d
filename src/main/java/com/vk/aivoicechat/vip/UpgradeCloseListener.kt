/*
 * Click handler that finishes the upgrade activity. Action 0 and every other action do the same
 * thing, so the action code changes nothing.
 */
package com.vk.aivoicechat.vip

import android.view.View

class UpgradeCloseListener(private val activity: UpgradeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
