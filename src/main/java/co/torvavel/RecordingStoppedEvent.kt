/*
 * Captures the stream id of a stopped recording and passes it to onRecordingStopped.
 */
package co.torvavel

import co.torvavel.model.streaming.StreamId

internal class RecordingStoppedEvent(
    private val streamId: StreamId
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onRecordingStopped(streamId)
    }
}
