/*
 * Pairs a stream id with an error message and forwards both to onLiveStreamError when invoked.
 */
package co.torvavel

import co.torvavel.model.streaming.StreamId

internal class LiveStreamErrorEvent(
    private val streamId: StreamId,
    private val message: String
)  : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onLiveStreamError(streamId, message)
    }
}
