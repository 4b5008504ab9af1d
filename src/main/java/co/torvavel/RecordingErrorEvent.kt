/*
 * Pairs a stream id with a recording error message, and invoking it passes both to
 * onRecordingError.
 */
package co.torvavel

import co.torvavel.model.streaming.StreamId

internal class RecordingErrorEvent(
    private val streamId: StreamId,
    private val message: String
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onRecordingError(streamId, message)
    }
}
