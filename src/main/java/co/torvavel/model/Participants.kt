package co.torvavel.model

import co.torvavel.util.PeerIdSerializer
import kotlinx.serialization.Serializable

/**
 * Represents all participants in the call, local and other participants.
 */
@Serializable
data class Participants(
    val local: Participant,
    val all: Map<@Serializable(with = PeerIdSerializer::class) ParticipantId, Participant>,
)
