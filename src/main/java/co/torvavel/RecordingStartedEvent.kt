/*
 * Captures a recording status and forwards it to onRecordingStarted on the given listener.
 */
package co.torvavel

import co.torvavel.model.recording.RecordingStatus

internal class RecordingStartedEvent(
    private val status: RecordingStatus
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onRecordingStarted(status)
    }
}
