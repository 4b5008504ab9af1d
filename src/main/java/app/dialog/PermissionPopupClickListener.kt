/*
 * Mode 0 closes a PermissionPopup. Mode 1 logs the audio-permission grant event, closes a
 * ChoiceDialog and runs its callback. Any other mode calls queryPurchases(true) on
 * UpgradeActivity.
 */
package app.dialog

import android.view.View
import com.vk.aivoicechat.vip.UpgradeActivity
import popup.PopupDialog
import analytics.Analytics

class PermissionPopupClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val popup: PopupDialog = target as PermissionPopup
                popup.dismiss()
            }
            1 -> {
                val popup = target as ChoiceDialog
                // The event is logged before the dismiss and the callback, so it is recorded even
                // if the callback throws.
                Analytics.logEvent("ClickAudioPermissionPopupGrant")
                popup.dismiss()
                popup.callback.onAction()
            }
            else -> {
                val activity = target as UpgradeActivity
                activity.queryPurchases(true)
            }
        }
    }
}
