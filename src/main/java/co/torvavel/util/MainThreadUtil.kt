/*
 * Runs actions on the Android main thread. post always queues to the main looper, while postOrRun
 * runs at once when already on that thread.
 */
package co.torvavel.util

import android.os.Handler
import android.os.Looper

internal object MainThreadUtil {
    private val mainLooper = Looper.getMainLooper()
    private val mainHandler = Handler(mainLooper)

    fun post(action: Runnable) {
        mainHandler.post(action)
    }

    fun postOrRun(action: Runnable) {
        if (mainLooper.thread == Thread.currentThread()) {
            action.run()
        } else {
            post(action)
        }
    }
}
