/*
 * Wraps one participant so that invoking it with a listener reports an active-speaker change.
 */
package co.torvavel

import co.torvavel.model.Participant

internal class ActiveSpeakerChangedEvent(
    private val participant: Participant
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onActiveSpeakerChanged(participant)
    }
}
