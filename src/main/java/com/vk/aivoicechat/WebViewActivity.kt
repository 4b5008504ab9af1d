/*
 * Shows a web page from the url and title intent extras. The page loads only when url is non-null,
 * and the back icon uses ChatOptionClickListener with code 4.
 */
package com.vk.aivoicechat

import base.BaseActivity
import app.databinding.WebPageBaseBinding
import app.dialog.ChatOptionClickListener

class WebViewActivity : BaseActivity<WebPageBaseBinding>() {
    private  var url: String?=null
    private var title: String?=null
    override fun getLayoutId(): Int {
        return R.layout.web_page_base
    }

    override fun initView() {
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        binding.backIcon.setOnClickListener(ChatOptionClickListener(this,4))
        // A missing title extra sets null, which the TextView shows as empty text.
        binding.titleText.text=title
        url?.let { binding.webView.loadUrl(it) }
    }
}
