/*
 * Mode 0 stores choice 8 on a GenderDialog and reports it; any other mode sends
 * ChatHistoryActivity back, as if the back button were pressed.
 */
package app.dialog

import android.view.View
import androidx.activity.ComponentActivity
import com.vk.aivoicechat.ChatHistoryActivity

class HistoryClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val choiceDialog = target as GenderDialog
                choiceDialog.choice = 8
                choiceDialog.onChoiceSelected()
            }
            else -> {
                val activity: ComponentActivity = target as ChatHistoryActivity
                activity.onBackPressed()
            }
        }
    }
}
