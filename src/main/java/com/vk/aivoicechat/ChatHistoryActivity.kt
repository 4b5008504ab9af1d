/*
 * Lists every stored past chat and wires the header icon and name to history actions.
 */
package com.vk.aivoicechat

import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ItemMessageBinding
import app.dialog.HistoryClickListener
import app.dialog.HistoryUpgradeClickListener
import base.BaseActivity

class ChatHistoryActivity : BaseActivity<ItemMessageBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_chat_history
    }

    override fun initView() {
        binding.icon.setOnClickListener(HistoryClickListener(this, 1))
        binding.nameText.setOnClickListener(HistoryUpgradeClickListener(this, 1))
        binding.itemList.layoutManager = LinearLayoutManager(this)
        // The whole history table is read synchronously while the view is set up. MyApp.instance
        // must already be set, or the !! throws.
        binding.itemList.adapter = HistoryAdapter(MyApp.instance!!.database.userDao().getAll())
    }
}
