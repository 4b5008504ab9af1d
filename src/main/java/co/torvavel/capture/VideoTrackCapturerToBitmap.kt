package co.torvavel.capture

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import co.torvavel.model.MediaStreamTrack
import co.torvavel.model.MediaTrackSink
import co.torvavel.util.EglUtils
import co.torvavel.util.NativeTrackManager
import org.webrtc.EglBase
import org.webrtc.GlRectDrawer
import org.webrtc.VideoFrameDrawer
import org.webrtc.VideoTrack

/**
 * This class is used for capturing video frames from a [VideoTrack] (remote, local camera or
 * screenshare). It is critical that you call [release] when you are done using this class to
 * avoid a memory leak.
 *
 * @param appContext An application context
 * @param handler A handler on which to post callbacks.
 */
class VideoTrackCapturerToBitmap(
    appContext: Context,
    private val handler: Handler = Handler(Looper.getMainLooper())
) :
    MediaTrackSink {

    /**
     * Null before createRenderer and after release; the track callbacks and isRendererActive all
     * read this.
     */
    private var rendererRef: InternalEglRenderer? = null

    private val trackManager: NativeTrackManager

    /**
     * Callback will be issued on the capturer's handler.
     */
    interface Callback {
        fun onImageCaptured(bitmap: Bitmap)
    }

    /**
     * The track listener reads rendererRef each time it runs, so a track acquired while the field
     * is null gets no sink.
     */
    init {
        val applicationContext = appContext.applicationContext
        val trackManagerCallback = object : NativeTrackManager.Listener {
            override fun onTrackAcquired(track: VideoTrack) {
                rendererRef?.let {
                    track.addSink(it)
                }
            }

            override fun onTrackReleaseImminent(track: VideoTrack) {
                rendererRef?.let {
                    track.removeSink(it)
                }
            }

            override fun isRendererActive(): Boolean {
                return rendererRef != null
            }

        }
        trackManager = NativeTrackManager(applicationContext, trackManagerCallback)
        createRenderer()
    }

    /**
     * Cleans up the [VideoTrackCapturerToBitmap] to avoid memory issues. Do not use
     * the capturer object after calling [release].
     */
    fun release() {
        // The track is released while the renderer still exists, so onTrackReleaseImminent can
        // still remove it as a sink before it is released.
        trackManager.releaseNativeTrack()
        Log.i(LOG_TAG, "Destroying renderer")
        rendererRef?.release()
        rendererRef = null
    }

    override var track: MediaStreamTrack?
        get() = trackManager.track
        set(track) {
            trackManager.track = track
        }

    /**
     * Capture a frame from the current video track and deliver to a listener.
     */
    fun captureFrame(callback: Callback) {
        // Throws NullPointerException if called after release, because the renderer is cleared
        // there.
        rendererRef!!.captureFrame { bitmap ->
            postBitmapToCallback(this, callback, bitmap)
        }
    }

    private fun createRenderer() {
        Log.i(LOG_TAG, "Creating renderer")
        val newRenderer = InternalEglRenderer(VideoFrameDrawer())
        // Stored before init so the track callbacks already see an active renderer.
        rendererRef = newRenderer

        newRenderer.init(
            EglUtils.eglBase.eglBaseContext,
            EglBase.CONFIG_PLAIN,
            GlRectDrawer()
        )

        // Post the renderer's pending runnable to its render thread right away.
        val runnable = newRenderer.pendingRunnable
        // The lock guards renderThreadHandler; if it is null, the safe call skips the post.
        synchronized(newRenderer.handlerLock) {
            newRenderer.renderThreadHandler?.post(runnable)
        }
    }

    companion object {
        private const val LOG_TAG = "CapturerToBitmap"

        fun postBitmapToCallback(capturer: VideoTrackCapturerToBitmap, callback: Callback, bitmap: Bitmap) {
            // The bitmap is delivered on the capturer's handler (the main looper by default), not
            // on the render thread.
            capturer.handler.post {
                deliverBitmap(callback, bitmap)
            }
        }

        fun deliverBitmap(callback: Callback, bitmap: Bitmap) {
            callback.onImageCaptured(bitmap)
        }
    }
}
