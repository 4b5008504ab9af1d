// Stand-in for the call SDK's internal copy of WebRTC's EglRenderer (co.torvavel.capture.InternalEglRenderer),
// which is not in the tree and not served: a render thread that creates the EGL base, takes frames, and
// answers captureFrame with a bitmap of the next frame's size (nothing is drawn: there is no GL).
package co.torvavel.capture

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.VideoFrame
import org.webrtc.VideoFrameDrawer
import org.webrtc.VideoSink

class InternalEglRenderer(frameDrawer: VideoFrameDrawer) : VideoSink {
    @JvmField var eglBase: EglBase? = null
    val handlerLock = Any()
    var renderThreadHandler: Handler? = null
    lateinit var pendingRunnable: Runnable
    private var renderThread: HandlerThread? = null
    private val captureCallbacks = ArrayList<(Bitmap) -> Unit>()

    fun logD(message: String) {
        Log.d("InternalEglRenderer", message)
    }

    fun init(sharedContext: EglBase.Context, configAttributes: IntArray, drawer: RendererCommon.GlDrawer) {
        val thread = HandlerThread("InternalEglRenderer").also { it.start() }
        renderThread = thread
        synchronized(handlerLock) {
            renderThreadHandler = Handler(thread.looper)
        }
        // init only stores this and never runs it, so eglBase stays null until a caller runs it;
        // WebRTC's init creates the EGL base on the render thread before returning.
        pendingRunnable = Runnable {
            logD("EglBase.create shared context")
            eglBase = EglBase.create(sharedContext, configAttributes)
        }
    }

    fun captureFrame(callback: (Bitmap) -> Unit) {
        synchronized(handlerLock) {
            renderThreadHandler?.post { captureCallbacks.add(callback) }
        }
    }

    override fun onFrame(frame: VideoFrame) {
        frame.retain()
        synchronized(handlerLock) {
            val handler = renderThreadHandler
            if (handler == null) {
                frame.release()
                return
            }
            handler.post {
                if (captureCallbacks.isNotEmpty()) {
                    val bitmap = Bitmap.createBitmap(frame.rotatedWidth, frame.rotatedHeight, Bitmap.Config.ARGB_8888)
                    captureCallbacks.forEach { it(bitmap) }
                    captureCallbacks.clear()
                }
                frame.release()
            }
        }
    }

    fun release() {
        synchronized(handlerLock) {
            renderThreadHandler = null
        }
        logD("Quitting render thread.")
        // Returns without waiting; WebRTC's release blocks until the render thread has released
        // EGL.
        renderThread?.quitSafely()
        renderThread = null
        eglBase = null
    }
}
