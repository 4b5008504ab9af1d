/*
 * Renders video frames while reporting each frame's size and timestamp, and roughly every five
 * seconds a measured frame rate, to registered stats listeners. Both are delivered through
 * MainThreadUtil.postOrRun.
 */
package co.torvavel.util

import android.content.Context
import android.os.SystemClock

import co.torvavel.beta.VideoFrameDetails
import co.torvavel.beta.VideoTrackPeriodicStats
import co.torvavel.beta.VideoTrackStatsListener

import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame

internal class StatsSurfaceViewRenderer(context: Context) : SurfaceViewRenderer(context) {
    companion object {
        @JvmStatic
        fun addStatsListener(renderer: StatsSurfaceViewRenderer, listener: VideoTrackStatsListener) {
            renderer.listeners.add(listener)
        }

        @JvmStatic
        fun removeStatsListener(renderer: StatsSurfaceViewRenderer, listener: VideoTrackStatsListener) {
            renderer.listeners.remove(listener)
        }
    }

    /**
     * Start of the current stats window; it stays null until the first frame opens the window.
     */
    private var lastFrameTimeNanos: Long? = null
    private var framesSinceLastStats: Int = 0

    private val listeners = ArrayList<VideoTrackStatsListener>()

    private fun notifyListeners(frameDetails: VideoFrameDetails, periodicStats: VideoTrackPeriodicStats?) {
        for (listener in listeners) {
            listener.onVideoTrackFrameDecoded(frameDetails)
            if (periodicStats != null) {
                listener.onVideoTrackPeriodicStats(periodicStats)
            }
        }
    }

    /**
     * Routed through MainThreadUtil.postOrRun like the notifications in onFrame, so the list is
     * changed on the same path that iterates it.
     */
    fun addVideoTrackStatsListener(listener: VideoTrackStatsListener) {
        MainThreadUtil.postOrRun {
            addStatsListener(this, listener)
        }
    }

    fun removeVideoTrackStatsListener(listener: VideoTrackStatsListener) {
        MainThreadUtil.postOrRun {
            removeStatsListener(this, listener)
        }
    }

    /**
     * Example: the first frame opens the window and counts as 1. If the counter reaches 150 and
     * the next frame comes 5.2 s after the window start, fps is 150 / 5.2 ≈ 28.8. The window then
     * restarts at now, and the counter resets to 0 and becomes 1 for this frame.
     */
    override fun onFrame(frame: VideoFrame) {
        super.onFrame(frame)
        val videoFrameDetails = VideoFrameDetails(frame.rotatedWidth, frame.rotatedHeight, frame.timestampNs)
        val nowNanos = SystemClock.elapsedRealtimeNanos()

        if (lastFrameTimeNanos == null) {
            lastFrameTimeNanos = nowNanos
        }

        val elapsedSinceLastStats = nowNanos - lastFrameTimeNanos!!

        val periodicStats = if (elapsedSinceLastStats > 5_000_000_000L) {    // greater than 5 sec
            val elapsedDurationInSeconds = (elapsedSinceLastStats.toDouble() / 1e9)
            val fps = framesSinceLastStats / elapsedDurationInSeconds

            lastFrameTimeNanos = nowNanos
            framesSinceLastStats = 0

            VideoTrackPeriodicStats(fps.toFloat(), frame.rotatedWidth, frame.rotatedHeight)
        } else {
            null
        }
        framesSinceLastStats++

        // ensure that we notify listeners on the main thread as they will try to
        // update ui components
        MainThreadUtil.postOrRun {
            notifyListeners(videoFrameDetails, periodicStats)
        }
    }
}
