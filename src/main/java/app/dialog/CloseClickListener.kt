/*
 * Handles a click by mode: mode 0 stores choice 7 on a GenderDialog and reports it, mode 1 cancels
 * a WebDialog, and any other mode finishes SpeechRateActivity.
 */
package app.dialog

import android.app.Activity
import android.view.View
import com.facebook.internal.WebDialog
import com.vk.aivoicechat.SpeechRateActivity

class CloseClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val choiceDialog = target as GenderDialog
                // Each GenderDialog listener in this package writes its own fixed option number
                // (0, 1, 7, 8, 9, 10 or 11) before calling onChoiceSelected.
                choiceDialog.choice = 7
                choiceDialog.onChoiceSelected()
            }
            1 -> {
                val facebookDialog = target as WebDialog
                facebookDialog.cancel()
            }
            else -> {
                val activity: Activity = target as SpeechRateActivity
                activity.finish()
            }
        }
    }
}
