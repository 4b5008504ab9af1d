package app.tasks

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.S_2
import co.torvavel.CallClient
import co.torvavel.model.RequestListener

/**
 * Deferred step selected by [kind]: one of two call-client requests, or a
 * transition epicenter update on a view.
 */
class CallTask constructor(target: Any?, first: Any?, second: Any?, kind: Int) : Runnable {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?

    init {
        this.kind = kind
        this.target = target
        this.first = first
        this.second = second
    }

    override fun run() {
        // Kinds 0 and 1 pass the same arguments to the remote and the local audio level observer
        // start. Any other kind ignores target and requires a non-null Rect in second.
        when (kind) {
            0 -> CallClient.startRemoteParticipantsAudioLevelObserverFor(target as CallClient, first as RequestListener?, second as Long?)
            1 -> CallClient.startLocalAudioLevelObserverFor(target as CallClient, first as RequestListener?, second as Long?)
            else -> S_2.g(first as View?, second as Rect)
        }
    }
}
