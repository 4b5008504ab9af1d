/*
 * Dispatches clicks by type. Types 0 and 1 record choices in the gender dialog and sheet, type 2
 * builds and shows the gender dialog over the chat screen, type 3 opens a navigation drawer, and
 * any other type opens the speech-rate screen. The dialog built in type 2 wires each of its twelve
 * option buttons to a type 0 listener that receives the dialog back, so their clicks flow into its
 * choice field and onChoiceSelected. The dismiss and flag buttons get their own listeners.
 */
package app.dialog

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import analytics.Analytics
import androidx.core.content.res.ResourcesCompat
import app.ui.dialog.GenderDialogFragment
import com.vk.aivoicechat.ChatActivity
import com.vk.aivoicechat.MainActivity
import com.vk.aivoicechat.R
import com.vk.aivoicechat.SpeechRateActivity
import android.content.Intent

internal class SheetClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog = target as GenderDialog
                dialog.choice = 5
                dialog.onChoiceSelected()
            }

            1 -> {
                val f = target as GenderDialogFragment
                // -1 clears the first-stage choice. The header returns to the sound style,
                // phoneText is highlighted and bioText gets pre_bot instead of pre_bt, so nothing
                // can be saved until InputActionClickListener type 1 sets lastChoice again.
                f.lastChoice = -1
                f.binding!!.headerTitle.setBackgroundResource(R.drawable.sound)
                f.binding!!.phoneText.setBackgroundResource(R.drawable.set_lang)
                f.binding!!.bioText.setBackgroundResource(R.drawable.pre_bot)
            }

            2 -> {
                target as ChatActivity
                // With no bot, the ?. call yields null, and toString turns it into the text
                // "null".
                val botId = target.bot?.id.toString()
                val dialog = GenderDialog(target)
                // choice starts at -1; the type 0 branches of the option listeners set it to 2
                // through 5 before calling onChoiceSelected.
                dialog.choice = -1
                dialog.setContentView(R.layout.gender_dialog)
                // Back presses and touches outside the dialog leave it open.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                // Views are looked up only after setContentView, since before it findViewById
                // would find nothing.
                dialog.popupButton = dialog.findViewById(R.id.popupButton)
                dialog.navigationButton = dialog.findViewById(R.id.navigationButton)
                dialog.chatOptionButton = dialog.findViewById(R.id.chatOptionButton)
                dialog.vipButton = dialog.findViewById(R.id.vipButton)
                dialog.inputButton = dialog.findViewById(R.id.inputButton)
                dialog.sheetButton = dialog.findViewById(R.id.sheetButton)
                dialog.actionButton = dialog.findViewById(R.id.actionButton)
                dialog.closeButton = dialog.findViewById(R.id.closeButton)
                dialog.historyButton = dialog.findViewById(R.id.historyButton)
                dialog.historyUpgradeButton = dialog.findViewById(R.id.historyUpgradeButton)
                dialog.chatButton = dialog.findViewById(R.id.chatButton)
                dialog.muteButton = dialog.findViewById(R.id.muteButton)
                dialog.dismissButton = dialog.findViewById(R.id.dismissButton)
                dialog.flagButton = dialog.findViewById(R.id.flagButton)
                // buttons holds only the twelve option buttons; dismissButton and flagButton are
                // not in it.
                dialog.buttons = arrayOf(
                    dialog.popupButton,
                    dialog.navigationButton,
                    dialog.chatOptionButton,
                    dialog.vipButton,
                    dialog.inputButton,
                    dialog.sheetButton,
                    dialog.actionButton,
                    dialog.closeButton,
                    dialog.historyButton,
                    dialog.historyUpgradeButton,
                    dialog.chatButton,
                    dialog.muteButton
                )
                // Both drawables are loaded with a null theme and stored on the dialog.
                dialog.selectedDrawable = ResourcesCompat.getDrawable(target.getResources(), R.drawable.pre_icon, null)
                dialog.unselectedDrawable = ResourcesCompat.getDrawable(target.getResources(), R.drawable.pre_gone, null)
                // Every option button gets a type 0 listener with the dialog as target, which
                // casts it back to GenderDialog and sets choice. ChatOptionClickListener uses 2,
                // VipGateClickListener 3, InputActionClickListener 4 and this class 5.
                dialog.popupButton.setOnClickListener(PopupButtonClickListener(dialog, 0))
                dialog.navigationButton.setOnClickListener(NavigationClickListener(dialog, 0))
                dialog.chatOptionButton.setOnClickListener(ChatOptionClickListener(dialog, 0))
                dialog.vipButton.setOnClickListener(VipGateClickListener(dialog, 0))
                dialog.inputButton.setOnClickListener(InputActionClickListener(dialog, 0))
                dialog.sheetButton.setOnClickListener(SheetClickListener(dialog, 0))
                dialog.actionButton.setOnClickListener(ActionButtonClickListener(dialog, 0))
                dialog.closeButton.setOnClickListener(CloseClickListener(dialog, 0))
                dialog.historyButton.setOnClickListener(HistoryClickListener(dialog, 0))
                dialog.historyUpgradeButton.setOnClickListener(HistoryUpgradeClickListener(dialog, 0))
                dialog.chatButton.setOnClickListener(ChatClickListener(dialog, 0))
                dialog.muteButton.setOnClickListener(MuteClickListener(dialog, 0))
                dialog.dismissButton.setOnClickListener(DismissClickListener(dialog))
                // The flag listener also receives the chat activity and the bot id read before the
                // dialog was built.
                dialog.flagButton.setOnClickListener(
                    FlagBotClickListener(
                        dialog,
                        target,
                        botId
                    )
                )
                // show is called last, after every view is bound and every listener is attached.
                dialog.show()
            }

            3 -> {
                val drawer = target as DrawerLayout
                // The event is logged before the drawer opens from its start edge.
                Analytics.logEvent("ClickMenu")
                drawer.openDrawer(GravityCompat.START)
            }

            else -> {
                target as MainActivity
                target.startActivity(Intent(target, SpeechRateActivity::class.java))
            }
        }
    }
}
