/*
 * Wraps a screen capturer built from a media projection permission result and keeps its output
 * size in step with the screen. initialize must run before startCapture, stopCapture or dispose,
 * because those use the stored SurfaceTextureHelper and post work to its handler. Size changes
 * come from two sources, projection content resizes and orientation changes. Both lead to
 * maybeChangeCaptureFormat, which resizes only when the measured size differs from appliedSize.
 * While capturing, a runnable on the same handler re-sends the last frame when the screen is idle,
 * and stopInjecting ends that loop once.
 */
package co.torvavel.util

import android.content.Context
import android.content.Intent
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.os.Build
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager

import co.torvavel.internal.screen.DailyScreenCapturerAndroid

import org.webrtc.CapturerObserver
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SurfaceTextureHelper

internal class ScreenVideoCapturer(
    private val appContext: Context,
    mediaProjectionPermissionResultData: Intent,
    private val onScreenCapturerEnded: () -> Unit,
) {
    private val tag = "ScreenVideoCapturer"

    private val windowManager =
        appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val frameRate = 30
    private val capturer =
        DailyScreenCapturerAndroid(mediaProjectionPermissionResultData, object : MediaProjection.Callback() {
            // Only notifies the owner; this callback does not itself stop the capturer, the
            // orientation listener or the frame injection loop.
            override fun onStop() {
                Log.i(tag, "Media projection stopped.")
                onScreenCapturerEnded()
            }

            override fun onCapturedContentResize(width: Int, height: Int) {
                Log.i(tag, "Media projection onCapturedContentResize $width x $height.")
                maybeChangeCaptureFormat()
            }

            override fun onCapturedContentVisibilityChanged(isVisible: Boolean) {
                Log.i(tag, "Media projection onCapturedContentVisibilityChanged $isVisible.")
            }
        })
    private var textureHelper: SurfaceTextureHelper? = null
    private var appliedSize: Dimensions? = null
    /**
     * Cached so the listener reacts only when the configuration orientation changes, not on every
     * raw angle update the sensor reports.
     */
    private var orientation = appContext.resources.configuration.orientation
    private val orientationListener = object : OrientationEventListener(appContext) {
        override fun onOrientationChanged(orientationRaw: Int) {
            val newOrientation = appContext.resources.configuration.orientation
            if (orientation == newOrientation) {
                return
            }
            orientation = newOrientation
            maybeChangeCaptureFormat()
        }
    }
    /**
     * Reposts itself every 200 ms on the texture helper's handler. For example, counts of 100 then
     * 101 differ by 1, so a frame is forced. Counts of 100 then 106 mean the screen is producing
     * frames, so nothing is forced.
     */
    private val staticFrameInjectionRunnable = object : Runnable {
        private var lastFrameCount: Long = 0
        override fun run() {
            // Total number of frames captured so far.
            val currentFrameCount = capturer.numCapturedFrames
            // If the currentFrameCount - lastFrameCount is less than or equal to 1, then force a frame resend
            // This could happen when there is no change happening in the screen so the screen capturer doesn't produce new frames.
            if (currentFrameCount - lastFrameCount <= 1) {
                textureHelper?.forceFrame()
            }
            // Check again in 200 ms
            lastFrameCount = currentFrameCount
            textureHelper?.handler?.postDelayed(this, 200)
        }
    }
    /**
     * Read and set only inside stopInjecting, which runs on the handler thread, so repeated
     * stopCapture calls stop the capturer only once.
     */
    private var isStopped = false

    class Dimensions(val width: Int, val height: Int)

    /**
     * Enabled at construction, before any capture starts; only stopInjecting disables it.
     */
    init {
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
        }
    }

    /**
     * Below API level 30 this reads the real metrics of the default display; from API 30 on it
     * uses the bounds of the maximum window metrics.
     */
    fun currentSize(): Dimensions =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(metrics)
            Dimensions(metrics.widthPixels, metrics.heightPixels)
        } else {
            val width = windowManager.maximumWindowMetrics.bounds.width()
            val height =  windowManager.maximumWindowMetrics.bounds.height()
            Log.i(tag, "Current window metrics $width x $height")
            Dimensions(width, height)
        }

    /**
     * Posted to the handler, so it runs after any stop already queued there; throws if initialize
     * never ran.
     */
    fun dispose() {
        textureHelper!!.handler.post { capturer.dispose() }
    }

    fun initialize(
        textureHelper: SurfaceTextureHelper,
        capturerObserver: CapturerObserver
    ) {
        this.textureHelper = textureHelper
        capturer.initialize(textureHelper, appContext, capturerObserver)
    }

    /**
     * Records the starting size so later checks in maybeChangeCaptureFormat can skip equal sizes;
     * the injection loop first runs 200 ms after this call.
     */
    fun startCapture() {
        appliedSize = currentSize()
        capturer.startCapture(
            appliedSize!!.width,
            appliedSize!!.height,
            frameRate
        )
        textureHelper!!.handler.postDelayed(staticFrameInjectionRunnable, 200)
    }

    fun stopCapture() {
        // Stop on the texture helper's handler, the same one the frame injection runnable is posted to.
        val handler = textureHelper!!.handler
        // Posting means removeCallbacks and the isStopped check run on the same thread as the
        // injection runnable, so no injection run can interleave with the stop.
        handler.post { stopInjecting(handler) }
    }

    private fun stopInjecting(handler: Handler) {
        if (isStopped) {
            Log.i(tag, "ScreenVideoCapturer has already stopped")
        } else {
            isStopped = true
            handler.removeCallbacks(staticFrameInjectionRunnable)
            orientationListener.disable()
            capturer.stopCapture()
            Log.i(tag, "Stopping to inject new frames.")
        }
    }

    /**
     * If appliedSize is still null, for example before startCapture, any measured size counts as
     * changed. Any exception from measuring or resizing is logged and swallowed, so it never
     * propagates out of the projection or orientation callbacks.
     */
    private fun maybeChangeCaptureFormat() {
        try {
            val updatedSize = currentSize()
            if (appliedSize != null &&
                updatedSize.width == appliedSize?.width &&
                updatedSize.height == appliedSize?.height) {
                Log.i(tag, "Already applied the selected dimension!")
            } else {
                appliedSize = updatedSize
                applyCaptureFormat(updatedSize)
            }
        } catch (exception: Exception) {
            Log.e(tag, "Failed when trying to change the capture format!")
        }
    }

    private fun applyCaptureFormat(updatedSize: Dimensions) {
        Log.i(tag, "Changing the screen capture format.")
        // Reads the private virtualDisplay field of ScreenCapturerAndroid by reflection. It then
        // resizes the texture and the virtual display and gives the display a new Surface on the
        // helper's texture, so frames come out at the new size.
        val virtualDisplayField = ScreenCapturerAndroid::class.java.getDeclaredField("virtualDisplay")
        virtualDisplayField?.isAccessible = true
        val virtualDisplay = virtualDisplayField?.get(capturer)
        Log.i(tag, "SetTextureSize ${updatedSize.width} x ${updatedSize.height}")
        val display = virtualDisplay as? VirtualDisplay
        textureHelper?.setTextureSize(updatedSize.width, updatedSize.height)
        display?.resize(updatedSize.width, updatedSize.height, 400)
        display?.surface = Surface(textureHelper?.surfaceTexture)
    }
}
