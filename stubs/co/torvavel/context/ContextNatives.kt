// Stand-in for the process-wide part of the call engine's native bridge (JNI into the native call
// library), which no registry serves. The stand-in engine has no media, so no track is ever retained.
package co.torvavel.context

import android.util.Log
import org.webrtc.PeerConnectionFactory

fun nativeInitialize(androidVersion: String) {
    Log.i("CallEngine", "Engine started on Android $androidVersion")
}

fun nativeGetPeerConnectionFactory(): PeerConnectionFactory? = PeerConnectionFactory()

fun nativeCleanup() {
    Log.i("CallEngine", "Engine stopped")
}

fun nativeGetRetainedTrackPointer(id: String): Long = 0L

fun nativeReleaseTrackPointer(ptr: Long) {
}
