/*
 * Writes a StreamId as the string of its UUID and reads it back through UUIDSerializer. It reuses
 * that serializer's descriptor, so formats see both as the same string primitive.
 */
package co.torvavel.util

import co.torvavel.model.streaming.StreamId

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StreamIdSerializer : KSerializer<StreamId> {
    override val descriptor: SerialDescriptor = UUIDSerializer.descriptor

    override fun serialize(encoder: Encoder, value: StreamId) {
        encoder.encodeString(value.id.toString())
    }

    override fun deserialize(decoder: Decoder): StreamId {
        return StreamId(decoder.decodeSerializableValue(UUIDSerializer))
    }
}
