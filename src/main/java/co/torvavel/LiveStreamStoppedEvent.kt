/*
 * Captures the id of a stopped stream and passes it to the listener's onLiveStreamStopped.
 */
package co.torvavel

import co.torvavel.model.streaming.StreamId

internal class LiveStreamStoppedEvent(
    private val streamId: StreamId
)  : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onLiveStreamStopped(streamId)
    }
}
