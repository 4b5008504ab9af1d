/*
 * Captures a transcription status and forwards it to the listener's onTranscriptionStarted
 * callback when invoked.
 */
package co.torvavel

import co.torvavel.model.transcription.TranscriptionStatus

internal class TranscriptionStartedEvent(
    private val status: TranscriptionStatus
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onTranscriptionStarted(status)
    }
}
