package com.vk.aivoicechat;

import android.media.MediaPlayer;

/**
 * Returning true keeps MediaPlayer from calling its OnCompletionListener after an error.
 */
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
   @Override
   public final boolean onError(MediaPlayer player, int what, int extra) {
      // Every playback error is reported as handled.
      return true;
   }
}
