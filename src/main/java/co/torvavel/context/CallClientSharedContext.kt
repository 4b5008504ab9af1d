package co.torvavel.context

import android.content.Context
import android.os.Build
import android.util.Log
import co.torvavel.util.DailyAudioManager
import co.torvavel.util.DailyWebRTCDevicesManager
import java.util.concurrent.atomic.AtomicReference
import org.webrtc.PeerConnectionFactory
import org.webrtc.VideoTrack

/**
 * Process-wide state shared by every call client. The clients set acts as a reference count: the
 * native side is set up for the first client when asked, and torn down when the last one is
 * released.
 */
internal object CallClientSharedContext {
    interface Client {
        fun onDevicesChanged() {}
        fun onCameraDisconnected() {}
    }

    var peerConnectionFactory: PeerConnectionFactory? = null
        /**
         * Synchronized getter is used to make sure that the access to the PeerConnectionFactory is
         * thread-safe.
         */
        get() = synchronized(CallClientSharedContext) { field }

    /**
     * Guarded by this object's monitor. Iterate it only while holding that lock or over a copy.
     */
    val clients = HashSet<Client>()
    private var initialized = false

    private val audioManagerRef = AtomicReference<DailyAudioManager?>()
    private val webRTCDevicesManagerRef = AtomicReference<DailyWebRTCDevicesManager?>()

    fun initialize(context: Context) {
        Log.d("CallClientSharedContext", "Initializing CallClientSharedContext")

        audioManagerRef.set(object : DailyAudioManager(context) {
            override fun onDevicesChanged() {
                // Locks so the client set cannot be changed by register or release while this loop
                // walks it.
                synchronized(CallClientSharedContext) {
                    for (client in clients) {
                        client.onDevicesChanged()
                    }
                }
            }
        })

        webRTCDevicesManagerRef.set(DailyWebRTCDevicesManager(context))

        val androidVersion = Build.VERSION.RELEASE
        nativeInitialize(androidVersion)
        peerConnectionFactory = nativeGetPeerConnectionFactory()
        initialized = true
    }

    /**
     * Registering a client that is already present does nothing. The context is only initialized
     * here when initializeIfNeeded is true; otherwise it must already be set up.
     */
    fun initCallClientSharedContext(client: Client, appContext: Context, initializeIfNeeded: Boolean = false) {
        synchronized(CallClientSharedContext) {
            if (!clients.contains(client)) {
                if (!initialized && initializeIfNeeded) {
                    initialize(appContext)
                }

                clients.add(client)
            }
        }
    }

    /**
     * Teardown runs only once the set is empty, and onReleased runs before native cleanup. If the
     * set is already empty, the teardown still runs again.
     */
    fun releaseCallClientSharedContext(client: Client, onReleased: Runnable? = null) {
        synchronized(CallClientSharedContext) {
            clients.remove(client)

            if (clients.isEmpty()) {
                onReleased?.run()

                Log.i("CallClientSharedContext", "Releasing CallClientSharedContext")
                // getAndSet(null) makes later getAudioManager calls return null, and onDestroy
                // reaches each manager at most once.
                val currentAudioManager = audioManagerRef.getAndSet(null)
                currentAudioManager?.onDestroy()
                nativeCleanup()
                initialized = false
                peerConnectionFactory = null
            }
        }
    }

    fun notifyCameraDisconnected() {
        Log.i("CallClientSharedContext", "Notifying all clients that the camera is disconnected")
        // Walks a copy taken under the lock, so a client that registers or releases, here or on
        // another thread, does not change the set being walked.
        for (client in synchronized(CallClientSharedContext) { clients.toHashSet() }) {
            client.onCameraDisconnected()
        }
    }

    fun getAudioManager(): DailyAudioManager? {
        return audioManagerRef.get()
    }

    fun getWebRTCDevicesManager(): DailyWebRTCDevicesManager? {
        return webRTCDevicesManagerRef.get()
    }

    /**
     * Obtains pointer from input [VideoTrack].
     *
     * @param track An input [VideoTrack].
     * @return Pointer extracted from the input.
     * @throws NoSuchMethodException If the method is not found.
     * @throws java.lang.reflect.InvocationTargetException If the invoked method throws.
     * @throws NullPointerException If the method returns null.
     * @throws ClassCastException If the method returns an un-castable object.
     */
    fun getCustomVideoTrackPtr(track: VideoTrack): Long {
        // Use reflection since the pointer is private.
        val method = track.javaClass.getDeclaredMethod("getNativeVideoTrack")
        // The method is not public, so access checks must be lifted before invoking it.
        method.isAccessible = true
        return method.invoke(track) as Long
    }

    fun getRetainedTrackPointer(id: String): Long? {
        val ptr = nativeGetRetainedTrackPointer(id)
        // The native side returns 0 when no pointer is retained for this id, and that becomes
        // null.
        if (ptr == 0L) {
            return null
        }

        return ptr
    }

    fun releaseTrackPointer(ptr: Long) {
        nativeReleaseTrackPointer(ptr)
    }
}
