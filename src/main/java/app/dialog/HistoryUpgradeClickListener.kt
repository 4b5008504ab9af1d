/*
 * Mode 0 stores choice 9 on a GenderDialog and reports it; any other mode opens UpgradeActivity
 * from ChatHistoryActivity.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import com.vk.aivoicechat.ChatHistoryActivity
import com.vk.aivoicechat.vip.UpgradeActivity

class HistoryUpgradeClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val choiceDialog = target as GenderDialog
                choiceDialog.choice = 9
                choiceDialog.onChoiceSelected()
            }
            else -> {
                val context: Context = target as ChatHistoryActivity
                // The intent carries the "source" extra set to "history" for UpgradeActivity to
                // read.
                context.startActivity(Intent(context, UpgradeActivity::class.java).putExtra("source", "history"))
            }
        }
    }
}
