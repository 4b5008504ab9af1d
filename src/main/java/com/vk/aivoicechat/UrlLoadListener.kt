/*
 * When a message URL is tapped, makes the chat's wave container visible and loads the image at
 * that URL into the avatar view through Glide.
 */
package com.vk.aivoicechat

import android.graphics.drawable.Drawable
import android.view.View
import adapter.MessageAdapter

class UrlLoadListener(
    private val activity: ChatActivity
) : MessageAdapter.Listener {
    override fun onUrlClick(url: String) {
        activity.binding.waveContainer.visibility = View.VISIBLE
        val requestManager = com.bumptech.glide.Glide.with(activity)
        requestManager.`as`(Drawable::class.java)
            .load(url).into(activity.binding.avatarImage)

    }

}
