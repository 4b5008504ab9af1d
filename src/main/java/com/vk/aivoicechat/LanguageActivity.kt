/*
 * Lets the user pick the app language from the list MyApp holds, with the current language shown
 * as the checked radio row.
 */
package com.vk.aivoicechat

import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ItemImageBinding
import app.dialog.VipGateClickListener
import app.settings.LanguagePrefs
import base.BaseActivity
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class LanguageActivity : BaseActivity<ItemImageBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_language
    }

    /**
     * Checks the saved language (the device language when none is saved, as on the main screen). A pick is
     * saved, then posted so the main screen's label follows.
     */
    override fun initView() {
        binding.icon.setOnClickListener(VipGateClickListener(this, 3))
        // MyApp.instance must already be set, or the !! throws.
        val languages = MyApp.instance!!.languages
        val language = LanguagePrefs.getInstance().language ?: Locale.getDefault().language
        // indexOfFirst gives -1 when the code is not in the list. For example, with codes en and
        // fr and a device language de, the adapter receives -1.
        val adapter = RadioLanguageAdapter(languages, languages.indexOfFirst { it.code == language }) {
            // The pick is saved before it is posted, so a subscriber that reads LanguagePrefs
            // already sees the new code.
            LanguagePrefs.getInstance().language = languages[it].code
            EventBus.getDefault().post(MainActivity.LanguageChangedEvent(languages[it].code))
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
    }
}
