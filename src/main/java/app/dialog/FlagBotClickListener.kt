/*
 * Flags a bot once the user has picked a report reason in the dialog: it saves the flag under the
 * bot id in private preferences, shows a confirmation, posts a BotFlaggedEvent on the default
 * EventBus for subscribers, and closes the dialog.
 */
package app.dialog

import android.content.Context
import android.view.View
import app.event.BotFlaggedEvent
import com.blankj.utilcode.util.ToastUtils
import com.vk.aivoicechat.ChatActivity
import com.vk.aivoicechat.R
import org.greenrobot.eventbus.EventBus

class FlagBotClickListener(val dialog: GenderDialog, context: ChatActivity, val botId: String) : View.OnClickListener {
    val context: Context = context

    override fun onClick(v: View) {
        // A choice of -1 means no reason has been chosen yet, so only a prompt is shown and the
        // dialog stays open.
        if (dialog.choice == -1) {
            ToastUtils.showShort(R.string.msg_select_report)
        } else {
            // The bot id is the key, so flagging it again just rewrites true.
            context.getSharedPreferences("bot_flagged", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(botId, true)
                .apply()
            ToastUtils.showShort(R.string.msg_bot_flagged)
            val flagEvent = BotFlaggedEvent(botId)
            EventBus.getDefault().post(flagEvent)
            dialog.dismiss()
        }
    }
}
