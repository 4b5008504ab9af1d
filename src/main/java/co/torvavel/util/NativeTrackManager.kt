package co.torvavel.util

import android.content.Context
import android.util.Log
import co.torvavel.context.CallClientSharedContext
import co.torvavel.model.MediaStreamTrack
import co.torvavel.model.MediaTrackSink
import org.webrtc.VideoTrack

/**
 * Acquires and releases the native track pointer of a media stream track.
 */
internal class NativeTrackManager(
    private val appContext: Context,
    private val listener: Listener
) : MediaTrackSink, CallClientSharedContext.Client {
    /**
     * Interface for actions performed on the track or the native track.
     */
    interface Listener {
        /**
         * Tells whether the renderer is active, that is some object is rendering this track.
         */
        fun isRendererActive(): Boolean

        /**
         * Called after the native track is acquired from the shared call client context.
         */
        fun onTrackAcquired(videoTrack: VideoTrack)

        /**
         * Notifies the listener that there is an imminent release of the native track.
         *
         * This is useful when any object still depends on the native track.
         */
        fun onTrackReleaseImminent(videoTrack: VideoTrack)
    }

    /**
     * Simple struct holding a native track pointer and its associated WebRTC track instance.
     */
    private data class NativeTrack(
        val ptr: Long,
        val webrtcTrack: VideoTrack
    )

    companion object {
        /**
         * Logger tag.
         */
        private const val logTag = "NativeTrackManager"
    }

    /**
     * Gets or sets the track controlled by this instance.
     */
    override var track: MediaStreamTrack? = null
        set(value) {
            // Only the ids are compared, so a new instance with the same id keeps the current
            // native track.
            if (field?.id == value?.id) {
                return
            }
            Log.i(logTag, "Setting video track to ${value?.id}")
            // The old native track is released before the field changes. If no renderer is active,
            // acquisition waits for an explicit acquireNativeTrack call.
            releaseNativeTrack()
            field = value
            if (listener.isRendererActive()) {
                acquireNativeTrack()
            }
        }

    /**
     * The acquired native track, if any.
     */
    private var nativeTrack: NativeTrack? = null

    /**
     * Acquires the native track of the current track from the shared call client context.
     *
     * The listener is notified of the acquired WebRTC track.
     */
    fun acquireNativeTrack() {
        // Each acquire must follow a release. Calling it twice throws instead of leaking the
        // retained pointer.
        if (nativeTrack != null) {
            throw RuntimeException("Native track already exists")
        }
        // With no track set, nothing is acquired and the shared context is not initialised.
        track?.let { currentTrack ->
            Log.i(logTag, "Acquiring native track for ${currentTrack.id}")
            // The shared context must be initialised before the pointer lookup. releaseNativeTrack
            // ends this registration.
            CallClientSharedContext.initCallClientSharedContext(this, appContext, false)
            val ptr = CallClientSharedContext.getRetainedTrackPointer(currentTrack.id)

            // A null pointer leaves nativeTrack null, and the listener is not called.
            nativeTrack = ptr?.let {
                // Printed unsigned so pointers with the high bit set do not log as negative.
                Log.i(logTag, "Acquired native track ${currentTrack.id} (ptr ${it.toULong()})")
                val videoTrack = VideoTrack(it)
                listener.onTrackAcquired(videoTrack)
                NativeTrack(it, videoTrack)
            }
        }
    }

    /**
     * Informs the listener that the native (WebRTC) track is about to be released and releases
     * its native pointer.
     */
    fun releaseNativeTrack() {
        nativeTrack?.let {
            Log.i(logTag, "Releasing native track ${it.ptr.toULong()}")
            // The listener is told first, so it can detach while the WebRTC track is still backed
            // by its pointer.
            listener.onTrackReleaseImminent(it.webrtcTrack)
            CallClientSharedContext.releaseTrackPointer(it.ptr)
        }
        nativeTrack = null
        CallClientSharedContext.releaseCallClientSharedContext(this)
    }
}
