/*
 * Dispatches clicks by mode across several screens: a GenderDialog choice, picking the first
 * option in GenderDialogFragment, back handling in ChatActivity, closing ConnectFailedActivity,
 * opening the privacy page in WebViewActivity, and restoring purchases in UpgradeActivity. The
 * target is typed only as View.OnCreateContextMenuListener and is cast per mode, so each mode must
 * be paired with its matching target.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.dialog.GenderDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.vk.aivoicechat.ChatActivity
import com.vk.aivoicechat.ConnectFailedActivity
import com.vk.aivoicechat.MainActivity
import com.vk.aivoicechat.R
import com.vk.aivoicechat.WebViewActivity
import com.vk.aivoicechat.vip.UpgradeActivity

class NavigationClickListener(val target: View.OnCreateContextMenuListener, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val choiceDialog = target as GenderDialog
                // 1 is this listener's fixed GenderDialog option number.
                choiceDialog.choice = 1
                choiceDialog.onChoiceSelected()
            }
            1 -> {
                val fragment = target as GenderDialogFragment
                // pendingChoice 0 marks the first of the three options, matching nameText, which
                // gets the highlighted background below.
                fragment.pendingChoice = 0
                // The first option gets the selected background and the other two the plain one.
                // The confirm button changes only once lastChoice is also chosen, that is,
                // not -1.
                fragment.binding!!.nameText.setBackgroundResource(R.drawable.set_lang)
                fragment.binding!!.subtitleText.setBackgroundResource(R.drawable.sound)
                fragment.binding!!.emailText.setBackgroundResource(R.drawable.sound)
                if (fragment.lastChoice != -1) {
                    fragment.binding!!.bioText.setBackgroundResource(R.drawable.pre_bt)
                }
            }
            2 -> {
                val activity = target as ChatActivity
                // Back first closes the options panel, then
                // leaves an ended call screen, and otherwise ends the call.
                if (activity.binding.messageList.visibility == View.VISIBLE) {
                    activity.binding.messageList.visibility = View.GONE
                } else if (activity.binding.recordLayout.visibility == View.VISIBLE) {
                    activity.finish()
                } else {
                    activity.stopChat(false)
                }
            }
            3 -> {
                val activity: Activity = target as ConnectFailedActivity
                activity.finish()
            }
            4 -> {
                // The page opens inside the app through WebViewActivity, which receives its
                // "title" and "url" as intent extras.
                val context: Context = target as MainActivity
                context.startActivity(
                    Intent(context, WebViewActivity::class.java).putExtra("title", "Privacy")
                        .putExtra("url", "https://api.chatapp.example/legal/privacypolicy.html")
                )
            }
            else -> {
                val activity = target as UpgradeActivity
                // The toast appears before queryPurchases starts.
                ToastUtils.showShort(activity.getString(R.string.restoring))
                // This is the same queryPurchases(true) call made by
                // PermissionPopupClickListener's default mode, which shows no toast.
                activity.queryPurchases(true)
            }
        }
    }
}
