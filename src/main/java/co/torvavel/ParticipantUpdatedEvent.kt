/*
 * Holds an updated participant and forwards it to onParticipantUpdated on the given listener.
 */
package co.torvavel

import co.torvavel.model.Participant

internal class ParticipantUpdatedEvent(
    private val participant: Participant
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onParticipantUpdated(participant)
    }
}
