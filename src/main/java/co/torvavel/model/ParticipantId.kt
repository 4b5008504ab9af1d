/*
 * Wraps a UUID as a participant id that is serialized through PeerIdSerializer and ordered by its
 * UUID.
 */
package co.torvavel.model

import co.torvavel.util.PeerIdSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = PeerIdSerializer::class)
data class ParticipantId(val uuid: UUID) : Comparable<ParticipantId> {
    override fun compareTo(other: ParticipantId) = uuid.compareTo(other.uuid)
}
