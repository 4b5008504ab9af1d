/*
 * Popup that shows the user's free time and offers an upgrade. The text depends on the "vip" flag
 * in the "VIP" preferences. The upgrade button hands this dialog to GenderSheetClickListener type
 * 0, which dismisses it and opens UpgradeActivity.
 */
package app.dialog

import android.content.Context
import android.widget.TextView
import app.settings.LanguagePrefs
import com.vk.aivoicechat.R
import popup.PopupDialog

class FreeTimeDialog(context: Context, callback: FreeTimeCallback) :
    PopupDialog(context) {
    interface FreeTimeCallback

    override fun getImplLayoutId(): Int {
        return R.layout.free_time_pop
    }

    override fun bindViews() {
        val freeTimeText = findViewById<TextView>(R.id.upgradeText)
        val vipPreferences = this.context.getSharedPreferences("VIP", Context.MODE_PRIVATE)
        val vip = vipPreferences.getBoolean("vip", false)
        if (vip) {
            freeTimeText.text = context.getString(R.string.vip_free_time_text)
        } else {
            // getInstance is called first and its result is discarded; only the static preferences
            // field is read.
            LanguagePrefs.getInstance()
            val prefs = LanguagePrefs.preferences
            freeTimeText.text = context.getString(
                R.string.free_time_text,
                prefs?.getInt("PREFERENCES_FREE_TIME", 15) ?: 15
            )
        }

        val upgrade = findViewById<TextView>(R.id.upgradeButton)
        upgrade.setOnClickListener(GenderSheetClickListener(this, 0))
    }
}
