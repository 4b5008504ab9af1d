/*
 * Captures participant counts and forwards them to onParticipantCountsUpdated on the given
 * listener.
 */
package co.torvavel

import co.torvavel.model.ParticipantCounts

internal class ParticipantCountsEvent(
    private val counts: ParticipantCounts
)  : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onParticipantCountsUpdated(counts)
    }
}
