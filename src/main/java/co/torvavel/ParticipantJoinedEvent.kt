/*
 * Holds the joined participant and reports it to a listener's onParticipantJoined when invoked.
 */
package co.torvavel

import co.torvavel.model.Participant

internal class ParticipantJoinedEvent(
    private val participant: Participant
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onParticipantJoined(participant)
    }
}
