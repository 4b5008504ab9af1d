/*
 * Names who something is addressed to: everyone, or one participant chosen by id.
 */
package co.torvavel.model

sealed class Recipient {
    object All : Recipient()
    data class Participant(val id: ParticipantId) : Recipient()
}
