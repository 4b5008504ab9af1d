/*
 * Mode 0 stores choice 0 on a GenderDialog and reports it. Any other mode logs the
 * audio-permission deny event and closes a ChoiceDialog without running its callback, unlike the
 * grant path in PermissionPopupClickListener.
 */
package app.dialog

import android.view.KeyEvent
import android.view.View
import analytics.Analytics
import popup.PopupDialog

class PopupButtonClickListener(val dialog: KeyEvent.Callback, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val choiceDialog = dialog as GenderDialog
                choiceDialog.choice = 0
                choiceDialog.onChoiceSelected()
            }
            else -> {
                val popup: PopupDialog = dialog as ChoiceDialog
                Analytics.logEvent("ClickAudioPermissionPopupDeny")
                popup.dismiss()
            }
        }
    }
}
