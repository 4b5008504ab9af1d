/*
 * Runnable that casts its one target to the type its kind selects and makes a single call on it; a
 * target of the wrong type throws ClassCastException when run() executes.
 */
package app.tasks

import android.widget.Toast
import co.torvavel.CallClient
import co.torvavel.ContextClient
import co.torvavel.model.customtrack.CustomVideoSourceYUV420
import com.vk.aivoicechat.MainActivity
import com.facebook.RequestProgress

/**
 * Runs one of several deferred actions on [target]; [kind] selects the action.
 */
class DispatchTask(target: Any?, kind: Int) : Runnable {
    @JvmField val target: Any?
    @JvmField val kind: Int

    init {
        this.target = target
        this.kind = kind
    }

    override fun run() {
        val t = target
        when (kind) {
            0 -> ContextClient.notifyDevicesChanged(t as CallClient)
            1 -> CustomVideoSourceYUV420.freePlaneBuffers(t as CustomVideoSourceYUV420.Frame)
            2 -> (t as RequestProgress).reportProgress()
            3 -> (t as com.facebook.login.g_2).g()
            else -> {
                // Kinds outside 0 to 3 need a MainActivity, and Toast.makeText needs a thread with
                // a Looper.
                val activity = t as MainActivity
                Toast.makeText(activity, "network error", Toast.LENGTH_LONG).show()
            }
        }
    }
}
