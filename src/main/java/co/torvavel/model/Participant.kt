package co.torvavel.model

import co.torvavel.util.PeerIdSerializer
import kotlinx.serialization.Serializable

/**
 * Describes a participant in a call
 *
 * @property id The id of this participant
 * @property info Metadata informationa about this participant
 */
@Serializable
data class Participant(
    @Serializable(with = PeerIdSerializer::class) val id: ParticipantId,
    val info: Info,
    val media: Media? = null
)
