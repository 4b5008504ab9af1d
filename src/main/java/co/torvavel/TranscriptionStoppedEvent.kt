/*
 * Holds a participant id and a boolean flag, and passes both in that order to
 * onTranscriptionStopped when invoked.
 */
package co.torvavel

import co.torvavel.model.ParticipantId

internal class TranscriptionStoppedEvent(
    private val participantId: ParticipantId,
    private val flag: Boolean
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onTranscriptionStopped(participantId, flag)
    }
}
