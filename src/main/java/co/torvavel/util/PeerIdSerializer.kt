/*
 * Writes a ParticipantId as its UUID string and reads it back through UUIDSerializer, wrapping the
 * result. It shares that serializer's descriptor.
 */
package co.torvavel.util

import co.torvavel.model.ParticipantId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PeerIdSerializer : KSerializer<ParticipantId> {
    override val descriptor = UUIDSerializer.descriptor

    override fun deserialize(decoder: Decoder): ParticipantId {
        return ParticipantId(decoder.decodeSerializableValue(UUIDSerializer))
    }

    override fun serialize(encoder: Encoder, value: ParticipantId) {
        encoder.encodeString(value.uuid.toString())
    }
}
