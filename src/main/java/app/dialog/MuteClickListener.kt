/*
 * Mode 0 stores choice 11 on a GenderDialog and reports it. Any other mode toggles the microphone
 * in ChatActivity, applies the new state to the call client when one exists, logs the matching
 * analytics event and swaps the button icon.
 */
package app.dialog

import android.view.View
import com.vk.aivoicechat.ChatActivity
import com.vk.aivoicechat.R
import analytics.Analytics

class MuteClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val choiceDialog = target as GenderDialog
                choiceDialog.choice = 11
                choiceDialog.onChoiceSelected()
            }
            else -> {
                val activity = target as ChatActivity
                // The flag flips first and every later step reads the new value. After an unmute
                // click, enabled is true, the call inputs are enabled, ClickUnmuteButton is logged
                // and the mic-on icon is set.
                activity.micEnabled = !activity.micEnabled
                val enabled = activity.micEnabled
                val callClient = activity.voiceAppSdk.callClient
                if (callClient != null) {
                    callClient.setInputsEnabled(microphone = enabled)
                }
                if (activity.micEnabled) {
                    Analytics.logEvent("ClickUnmuteButton")
                    activity.binding.cameraButton.setImageResource(R.mipmap.ic_mic_on)
                } else {
                    Analytics.logEvent("ClickMuteButton")
                    activity.binding.cameraButton.setImageResource(R.mipmap.ic_mic_off)
                }
            }
        }
    }
}
