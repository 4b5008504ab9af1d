/*
 * Handles a click by mode: mode 0 stores choice 10 on a GenderDialog and reports it, mode 1 calls
 * d() on a g_2 target, mode 2 stops the chat in ChatActivity, and any other mode hands the click
 * to a ControlView.
 */
package app.dialog

import android.view.View
import app.widget.ControlView
import com.vk.aivoicechat.ChatActivity

class ChatClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val choiceDialog = target as GenderDialog
                choiceDialog.choice = 10
                choiceDialog.onChoiceSelected()
            }
            1 -> {
                val loginDialog = target as com.facebook.login.g_2
                loginDialog.d()
            }
            2 -> {
                val activity = target as ChatActivity
                activity.stopChat(false)
            }
            else -> (target as ControlView).handleClick()
        }
    }
}
