/*
 * Routes clicks by type. Types 0 and 1 record choices in the gender dialog and sheet, type 2
 * starts a chat behind a VIP check, type 3 closes the language screen, type 4 opens the upgrade
 * screen from the menu, and any other type goes back from the upgrade screen.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import analytics.Analytics
import app.settings.LanguagePrefs
import app.ui.dialog.GenderDialogFragment
import com.vk.aivoicechat.ChatActivity
import com.vk.aivoicechat.LanguageActivity
import com.vk.aivoicechat.MainActivity
import com.vk.aivoicechat.R
import com.vk.aivoicechat.data.YES
import com.vk.aivoicechat.vip.UpgradeActivity

internal class VipGateClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog = target as GenderDialog
                dialog.choice = 3
                dialog.onChoiceSelected()
            }

            1 -> {
                val f = target as GenderDialogFragment
                // pendingChoice 2 highlights emailText and resets the other two;
                // ChatOptionClickListener type 1 uses 1 and highlights subtitleText instead.
                f.pendingChoice = 2
                f.binding!!.nameText.setBackgroundResource(R.drawable.sound)
                f.binding!!.subtitleText.setBackgroundResource(R.drawable.sound)
                f.binding!!.emailText.setBackgroundResource(R.drawable.set_lang)
                if (f.lastChoice != -1) f.binding!!.bioText.setBackgroundResource(R.drawable.pre_bt)
            }

            2 -> {
                target as ChatActivity
                Analytics.logEvent("ClickCharacterStartChat")
                val bot = target.bot
                // A null bot counts as not VIP, so it goes straight to the audio permission check.
                val isVip = bot != null && bot.isVip == YES
                if (isVip) {
                    LanguagePrefs.getInstance()
                    val prefs = LanguagePrefs.preferences
                    // VIP-only characters are gated unless the feature limit is switched off
                    if (prefs?.getBoolean("vip_limit_features", true) != false) {
                        val vip = target.getSharedPreferences("VIP", Context.MODE_PRIVATE)
                            .getBoolean("vip", false)
                        if (vip) target.checkAudioPermission() else target.startActivity(Intent(target, UpgradeActivity::class.java))
                        // return stops the ungated checkAudioPermission below from running a
                        // second time or after the upgrade screen has started.
                        return
                    }
                }
                target.checkAudioPermission()
            }

            3 -> {
                target as LanguageActivity
                target.finish()
            }

            4 -> {
                target as MainActivity
                // The "source" extra is "menu" here and "freeTime" in GenderSheetClickListener
                // type 0.
                target.startActivity(Intent(target, UpgradeActivity::class.java).putExtra("source","menu"))
            }

            else -> {
                target as UpgradeActivity
                target.onBackPressed()
            }
        }
    }
}
