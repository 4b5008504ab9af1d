package co.torvavel.capture

import android.content.Context
import android.util.Log
import android.view.Surface
import co.torvavel.model.MediaStreamTrack
import co.torvavel.model.MediaTrackSink
import co.torvavel.util.EglUtils
import co.torvavel.util.NativeTrackManager
import org.webrtc.EglBase
import org.webrtc.GlRectDrawer
import org.webrtc.RendererCommon
import org.webrtc.SurfaceEglRenderer
import org.webrtc.VideoTrack

/**
 * This class is used for rendering video frames to a [Surface] from a [VideoTrack] (remote, local
 * camera or screenshare). It is critical that you call [release] when you are finished with the
 * rendering to avoid memory or resource leaks.
 *
 * @param appContext An application context.
 * @param surface A surface to use as a destination for rendering video frames.
 * @param listener A listener to receive callbacks about events such as frame resolution changes.
 */
class VideoTrackCapturerToSurface(
    appContext: Context,
    private val surface: Surface,
    private val listener: Listener?
) : MediaTrackSink {

    /**
     * Null after release; track callbacks then stop attaching or removing the sink.
     */
    private var eglRenderer: SurfaceEglRenderer? = null

    private val trackManager: NativeTrackManager

    private val rendererEvents = object : RendererCommon.RendererEvents {
        override fun onFirstFrameRendered() {
            Log.i(LOG_TAG, "First frame renderered")
        }

        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
            Log.i(LOG_TAG, "onFrameResolutionChanged($videoWidth, $videoHeight, $rotation)")
            // A 90 or 270 degree rotation swaps the axes, so a 640x480 frame rotated 90 is
            // reported as 480x640.
            if (rotation == 90 || rotation == 270) {
                listener?.onResolutionChanged(videoHeight, videoWidth)
            } else {
                listener?.onResolutionChanged(videoWidth, videoHeight)
            }
        }
    }

    interface Listener {
        /**
         * Width and height are already swapped for 90 and 270 degree rotations.
         */
        fun onResolutionChanged(width: Int, height: Int)
    }

    init {
        val applicationContext = appContext.applicationContext
        val trackManagerCallback = object : NativeTrackManager.Listener {
            override fun onTrackAcquired(track: VideoTrack) {
                eglRenderer?.let {
                    track.addSink(it)
                }
            }

            override fun onTrackReleaseImminent(track: VideoTrack) {
                eglRenderer?.let {
                    track.removeSink(it)
                }
            }

            override fun isRendererActive(): Boolean {
                return eglRenderer != null
            }
        }
        trackManager = NativeTrackManager(applicationContext, trackManagerCallback)
        createRenderer()
    }

    /**
     * Cleans up the [VideoTrackCapturerToSurface] to avoid memory issues. Do not use
     * the capturer object after calling [release].
     */
    fun release() {
        // The track is released while the renderer still exists, so onTrackReleaseImminent can
        // still remove it as a sink before it is released.
        trackManager.releaseNativeTrack()
        Log.i(LOG_TAG, "Destroying renderer")
        eglRenderer?.release()
        eglRenderer = null
    }

    private fun createRenderer() {
        Log.i(LOG_TAG, "Creating renderer")
        val newRenderer = SurfaceEglRenderer("MediaTrackCapturer")
        // Stored before init so the track callbacks already see an active renderer.
        eglRenderer = newRenderer

        newRenderer.init(
            EglUtils.eglBase.eglBaseContext,
            rendererEvents,
            EglBase.CONFIG_PLAIN,
            GlRectDrawer()
        )

        // Binds the rendering output to the Surface passed to the constructor.
        newRenderer.createEglSurface(surface)

    }

    override var track: MediaStreamTrack?
        get() = trackManager.track
        set(track) {
            trackManager.track = track
        }

    private companion object {
        private const val LOG_TAG = "CapturerToSurface"
    }

}
