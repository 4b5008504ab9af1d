/*
 * Logs that screen capture has ended, then disposes screen video through
 * CallClient.disposeScreenVideo.
 */
package co.torvavel

import android.util.Log

object OnScreenCapturerEndedAction : () -> Unit {
    override fun invoke() {
        Log.i("StaticCallClient", "ScreenVideoCapturer onScreenCapturerEnded has been invoked!")
        CallClient.disposeScreenVideo()
    }
}
