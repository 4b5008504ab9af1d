/*
 * Packs one of several deferred jobs into a single Runnable, chosen by mode and its two arguments,
 * so the job can be posted to a handler or executor. The modes cover camera frame handoff, stats
 * listener registration, completion of a GraphRequestBatch, fragment transition completion,
 * running a SequentialExecutor task, producing a FirebaseMessaging result, and EGL release.
 */
package app.runtime

import app.executor.SequentialExecutor
import app.tasks.PostedTask
import android.util.Log
import android.util.Pair
import androidx.fragment.app.h_2
import co.torvavel.beta.VideoTrackStatsListener
import co.torvavel.util.StatsSurfaceViewRenderer
import com.applovin.exoplayer2.m.n_2
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import effects.SpecialEffectsController
import org.webrtc.EglRenderer
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/**
 * mode decides which types first and second are cast to. A mismatched pair fails with
 * ClassCastException.
 */
class TaskRunner(val mode: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val camera = first as co.torvavel.internal.camera.Camera1PreviewCallback
                // The frame bytes are not handled here; they are posted onward to the camera
                // thread's handler as a PostedTask.
                camera.session.cameraThreadHandler.post(PostedTask(1, camera, second as ByteArray))
            }
            1 -> StatsSurfaceViewRenderer.addStatsListener(first as StatsSurfaceViewRenderer, second as VideoTrackStatsListener)
            2 -> {
                val list = first as ArrayList<*>
                val batch = second as GraphRequestBatch
                @Suppress("UNCHECKED_CAST")
                for (pair in list as ArrayList<Pair<*, *>>) {
                    val callback = pair.first as GraphRequest.Callback
                    val response = pair.second
                    callback.onCompleted(response as GraphResponse)
                }
                @Suppress("UNCHECKED_CAST")
                for (listener in batch.callbacks as ArrayList<GraphRequestBatch.Callback>) {
                    listener.onBatchCompleted(batch)
                }
            }
            3 -> {
                val effectsController: h_2.b_2 = first as h_2.c_2
                val operation: SpecialEffectsController.Operation = second as SpecialEffectsController.Operation
                effectsController.a()
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
            }
            4 -> n_2.a_2.i(first as n_2.a_2, second as com.applovin.exoplayer2.c.e_2)
            5 -> {
                val var1: Runnable = second as Runnable
                val worker = first as SequentialExecutor.Worker
                // onTaskFinished sits in finally, so it runs whether the task returns or throws;
                // an exception still propagates after it.
                try {
                    var1.run()
                } finally {
                    worker.onTaskFinished()
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val source = second as TaskCompletionSource<Any?>
                val messaging = first as FirebaseMessaging
                try {
                    // Any exception is caught and set on the source, so its Task completes either
                    // way rather than staying pending.
                    source.setResult(messaging.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            else -> EglRenderer.releaseEglBase(first as EglRenderer, second as CountDownLatch)
        }
    }
}
