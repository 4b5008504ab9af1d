/*
 * Exposes an Android Surface whose drawn content reaches a WebRTC capturer observer as video
 * frames. internalInit creates a SurfaceTextureHelper at the current size, forwards each captured
 * frame to the observer, and publishes the Surface by moving the atomic state from Created to
 * Active. internalRelease moves it to Released and frees the Surface and helper. Reading surface
 * in any state but Active throws, while surfaceOrNull returns null.
 */
package co.torvavel.model.customtrack

import android.view.Surface
import co.torvavel.util.EglUtils
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import org.webrtc.CapturerObserver
import org.webrtc.SurfaceTextureHelper

class CustomVideoSourceSurface(private var width: Int, private var height: Int) : CustomVideoSource() {
    sealed interface State {
        object Created : State
        class Active(val surface: Surface) : State
        object Released : State
    }

    private val state = AtomicReference<State>(State.Created)

    val surface: Surface get() = when (val s = state.get()) {
        is State.Created ->
            throw RuntimeException("Video source must be registered using addCustomVideoTrack()")
        is State.Active -> s.surface
        is State.Released ->
            throw RuntimeException("This track has already been released")
    }

    val surfaceOrNull: Surface? get() = when (val s = state.get()) {
        is State.Created -> null
        is State.Active -> s.surface
        is State.Released -> null
    }

    private var textureHelper: SurfaceTextureHelper? = null

    override fun internalInit(trackId: UUID, observer: CapturerObserver) {
        val textureHelper = SurfaceTextureHelper.create(
            trackId.toString(),
            EglUtils.eglBase.eglBaseContext
        )
        textureHelper.setTextureSize(width, height)
        textureHelper.startListening { frame -> observer.onFrameCaptured(frame) }
        state.set(State.Active(Surface(textureHelper.surfaceTexture)))
        this.textureHelper = textureHelper
    }

    override fun internalRelease() {
        // getAndSet lets only the call that sees Active free the Surface and helper. A second
        // release, or a release before init, finds no Active state and does nothing.
        val previous = state.getAndSet(State.Released)
        if (previous is State.Active) {
            previous.surface.release()
            textureHelper?.dispose()
            textureHelper = null
        }
    }

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        // Before init the helper is null, so only the stored size changes, and internalInit
        // applies it later.
        textureHelper?.setTextureSize(width, height)
    }
}
