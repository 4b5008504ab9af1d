/*
 * Holds a departed participant together with the reason for leaving, and invoking it passes both
 * to onParticipantLeft.
 */
package co.torvavel

import co.torvavel.model.Participant
import co.torvavel.model.ParticipantLeftReason

internal class ParticipantLeftEvent(
    private val participant: Participant,
    private val reason: ParticipantLeftReason
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onParticipantLeft(participant, reason)
    }
}
