package com.vk.aivoicechat

import android.graphics.drawable.Drawable
import android.view.View
import message.MessageAdapter

class UrlLoadListener(
    private val activity: ChatActivity
) : MessageAdapter.Listener {
    /**
     * A clicked URL is loaded as an image into avatarImage, and the wave container becomes
     * visible.
     */
    override fun onUrlClick(url: String) {
        activity.binding.waveContainer.visibility = View.VISIBLE
        val requestManager = com.bumptech.glide.b_2.b(activity).d(activity)
        com.bumptech.glide.j_2(requestManager.c, requestManager, Drawable::class.java, requestManager.d)
            .w(url).v(activity.binding.avatarImage)

    }

}
