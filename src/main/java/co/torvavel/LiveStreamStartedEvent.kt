/*
 * Captures a live-stream status and hands it to the listener's onLiveStreamStarted callback when
 * invoked.
 */
package co.torvavel

import co.torvavel.model.livestream.LiveStreamStatus

internal class LiveStreamStartedEvent(
    private val status: LiveStreamStatus
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onLiveStreamStarted(status)
    }
}
