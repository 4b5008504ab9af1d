/*
 * Holds a message string and a participant id, and passes both unchanged to the listener's
 * onAppMessage callback when invoked.
 */
package co.torvavel

import co.torvavel.model.ParticipantId

internal class AppMessageEvent(
    private val message: String,
    private val participantId: ParticipantId
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onAppMessage(message, participantId)
    }
}
