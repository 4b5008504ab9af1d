/*
 * Shows the speech-rate options held by `MyApp` as a list and preselects the one equal to the
 * stored rate. When the user picks a row, the rate is saved to the language preferences and a
 * `SpeedRateChangedEvent` is posted on the default EventBus so that listeners can apply it.
 */
package com.vk.aivoicechat

import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import app.databinding.ItemRecyclerBinding
import app.dialog.CloseClickListener
import org.greenrobot.eventbus.EventBus
import app.settings.LanguagePrefs

class SpeechRateActivity : BaseActivity<ItemRecyclerBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.item_recycler
    }

    override fun initView() {
        binding.label.text = getString(R.string.speech_rate)
        binding.icon.setOnClickListener(CloseClickListener(this, 2))
        // Stays -1 when the stored rate matches no option. If nothing is stored, the 1.0 default
        // matches the second entry.
        var selectedIndex = -1
        MyApp.instance!!.speedOptions.forEachIndexed { index, option ->
            LanguagePrefs.getInstance()
            val speed = LanguagePrefs.preferences?.getFloat("PREFERENCES_SPEECH_RATE", 1.0F) ?: 1.0F
            if (option.speed == speed) {
                selectedIndex = index
            }
        }
        // The callback receives the tapped position. The stored rate and the event both take their
        // value from that entry.
        val adapter = SpeechRateAdapter(MyApp.instance!!.speedOptions, selectedIndex) {
            LanguagePrefs.getInstance()
            val speed = MyApp.instance!!.speedOptions[it].speed
            LanguagePrefs.preferences?.edit()?.putFloat("PREFERENCES_SPEECH_RATE", speed)?.apply()
            val event = MainActivity.SpeedRateChangedEvent()
            event.speedRate = MyApp.instance!!.speedOptions[it].speed
            EventBus.getDefault().post(event)
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
    }
}
