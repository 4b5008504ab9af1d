/*
 * Both hooks are internal abstract, so only classes in this module can subclass it.
 */
package co.torvavel.model.customtrack

import java.util.UUID
import org.webrtc.CapturerObserver

/**
 * A video source the app feeds itself. The call client binds it to a track when it is added and
 * unbinds it when it is removed or replaced.
 */
abstract class CustomVideoSource {
    /**
     * Gets the track id and the observer that captured frames go to.
     */
    internal abstract fun internalInit(trackId: UUID, observer: CapturerObserver)

    internal abstract fun internalRelease()
}
