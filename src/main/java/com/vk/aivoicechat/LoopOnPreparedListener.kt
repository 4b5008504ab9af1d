/*
 * Starts the given player, set to loop, as soon as it finishes preparing.
 */
package com.vk.aivoicechat

import android.media.MediaPlayer

class LoopOnPreparedListener(val player: MediaPlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        player.apply {
            isLooping = true
            start()
        }
    }
}
