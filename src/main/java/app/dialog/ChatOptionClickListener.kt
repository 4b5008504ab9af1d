/*
 * Handles clicks for several screens in one listener: the constructor's type picks a branch, and
 * the untyped target is cast to the class that branch works on, so a target of the wrong class for
 * its type throws a ClassCastException. Types 0 and 1 feed choice state into the gender dialog and
 * sheet, types 2 to 4 act on the chat, main and web screens, and any other value selects a plan on
 * the upgrade screen.
 */
package app.dialog

import android.content.Intent
import android.view.View
import app.ui.dialog.GenderDialogFragment
import com.vk.aivoicechat.ChatActivity
import com.vk.aivoicechat.MainActivity
import com.vk.aivoicechat.R
import com.vk.aivoicechat.WebViewActivity
import com.vk.aivoicechat.vip.UpgradeActivity

internal class ChatOptionClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog = target as GenderDialog
                // The choice is assigned before onChoiceSelected runs; the type 0 branches of
                // VipGateClickListener, InputActionClickListener and SheetClickListener use 3, 4
                // and 5.
                dialog.choice = 2
                dialog.onChoiceSelected()
            }

            1 -> {
                val f = target as GenderDialogFragment
                f.pendingChoice = 1
                f.binding!!.nameText.setBackgroundResource(R.drawable.sound)
                f.binding!!.subtitleText.setBackgroundResource(R.drawable.set_lang)
                f.binding!!.emailText.setBackgroundResource(R.drawable.sound)
                // bioText gets pre_bt only when lastChoice is also set, since
                // GenderSheetClickListener type 1 saves nothing unless both lastChoice and
                // pendingChoice differ from -1.
                if (f.lastChoice != -1) f.binding!!.bioText.setBackgroundResource(R.drawable.pre_bt)
            }

            2 -> {
                target as ChatActivity
                target.connectCancelled = true
                target.binding.durationText.text = target.getString(R.string.title_cancelled)
                // INVISIBLE rather than GONE keeps the button's space, so the layout around it
                // does not shift.
                target.binding.emojiButton.visibility = View.INVISIBLE
            }

            3 -> {
                target as MainActivity
                target.startActivity(
                    Intent(target, WebViewActivity::class.java)
                        .putExtra("title", "Personal Data Safety")
                        .putExtra(
                            "url",
                            "https://api.chatapp.example/legal/personaldatadisclose.html"
                        )
                )
            }

            4 -> {
                target as WebViewActivity
                target.onBackPressed()
            }

            else -> {
                target as UpgradeActivity
                target.selectPlan(false)
            }
        }
    }
}
