/*
 * Performs a full reset after the user confirms the popup. It deletes all rows through userDao,
 * sets the gender choice back to -1, clears the bot_used preferences, clears the language and
 * restores the speech rate to the second speed option. It then shows a SingleChoiceDialog whose
 * pick restarts the app through RestartActivityCallback.
 */
package com.vk.aivoicechat

import ads.applovin.AdQueueHolder
import android.content.Context
import app.dialog.PermissionPopup
import app.dialog.SingleChoiceDialog
import app.settings.LanguagePrefs

class DataResetCallback(val activity: MainActivity) : PermissionPopup.Listener {
    override fun onConfirmed() {
        MyApp.instance!!.database.userDao().deleteAll()
        val sp = activity.getSharedPreferences("gender", Context.MODE_PRIVATE)
        // -1 matches no branch of the gender filter in TaskRunnable, so all categories load again.
        sp.edit().putInt("selected", -1).apply()
        val sp2 = activity.getSharedPreferences("bot_used", Context.MODE_PRIVATE)
        sp2.edit().clear().apply()
        LanguagePrefs.getInstance().setLanguage(null)
        val defaultSpeed = MyApp.instance!!.speedOptions[1].speed
        val instance = LanguagePrefs.getInstance()
        val preferences = instance.preferences
        // The speech rate is written only when LanguagePrefs has a preferences object.
        if (preferences != null) {
            preferences.edit().putFloat("PREFERENCES_SPEECH_RATE", defaultSpeed)
                .apply()
        }

        val queueHolder = AdQueueHolder()
        queueHolder.extra = null
        queueHolder.pendingA = false
        queueHolder.pendingB = false
        val pickCallback = RestartActivityCallback(activity)
        val singleChoiceDialog = SingleChoiceDialog(activity)
        singleChoiceDialog.callback = pickCallback
        singleChoiceDialog.config = queueHolder
        singleChoiceDialog.show()
    }
}
