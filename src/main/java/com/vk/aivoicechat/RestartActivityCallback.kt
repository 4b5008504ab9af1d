/*
 * After a pick in the dialog, opens SplashActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes
 * MainActivity, so the app starts again from the splash screen.
 */
package com.vk.aivoicechat

import android.content.Intent
import app.dialog.SingleChoiceDialog

class RestartActivityCallback(val activity: MainActivity) : SingleChoiceDialog.PickCallback {
    override fun onPicked() {
        activity.startActivity(
            Intent(
                activity,
                SplashActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        activity.finish()
    }
}
