/*
 * Routes a single button click by mode, casting target to the type that mode expects. Modes 0 and
 * 1 close a dialog and then notify its listener or callback. Mode 2 builds a PermissionPopup from
 * MainActivity, with a DataResetCallback as its listener and a cleared AdQueueHolder config, and
 * shows it. Any other mode opens the store's subscription page for this package through a VIEW
 * intent. A target of another type fails with ClassCastException when the click arrives.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import ads.applovin.AdQueueHolder
import com.blankj.utilcode.util.ToastUtils
import com.vk.aivoicechat.MainActivity
import com.vk.aivoicechat.DataResetCallback
import com.vk.aivoicechat.vip.UpgradeActivity

class ActionClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val popup = target as PermissionPopup
                // Dismissal comes first, so the listener runs with the popup already closed; with
                // a null listener the click only closes it.
                popup.dismiss()
                popup.listener?.onConfirmed()
            }
            1 -> {
                val popup = target as SingleChoiceDialog
                popup.dismiss()
                popup.callback.onPicked()
            }
            2 -> {
                val activity = target as MainActivity
                val config = AdQueueHolder()
                config.extra = null
                config.pendingA = false
                config.pendingB = false
                val handler = DataResetCallback(activity)
                val popup = PermissionPopup(activity)
                popup.listener = handler
                popup.config = config
                popup.show()
            }
            else -> {
                val context: Context = target as UpgradeActivity
                val packageName = context.packageName
                try {
                    val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                } catch (e: Exception) {
                    ToastUtils.showShort("Cant open the play store")
                    e.printStackTrace()
                }
            }
        }
    }
}
