/*
 * Click handler that dismisses the given dialog and then finishes the upgrade activity, so one tap
 * closes both.
 */
package com.vk.aivoicechat.vip

import android.app.Dialog
import android.view.View

class DialogDismissListener(private val dialog: Dialog, private val activity: UpgradeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.finish()
    }
}
