/*
 * Pairs a stream id with a warning message and delivers both to onLiveStreamWarning when invoked.
 */
package co.torvavel

import co.torvavel.model.streaming.StreamId

internal class LiveStreamWarningEvent(
    private val streamId: StreamId,
    private val message: String
)  : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onLiveStreamWarning(streamId, message)
    }
}
