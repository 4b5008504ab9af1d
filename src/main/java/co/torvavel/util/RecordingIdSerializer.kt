/*
 * Encodes a RecordingId as the string of its id and decodes it through UUIDSerializer, wrapping
 * the result. It shares that serializer's descriptor.
 */
package co.torvavel.util

import co.torvavel.model.recording.RecordingId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object RecordingIdSerializer : KSerializer<RecordingId> {
    override val descriptor = UUIDSerializer.descriptor

    override fun deserialize(decoder: Decoder): RecordingId {
        return RecordingId((decoder.decodeSerializableValue(UUIDSerializer)))
    }

    override fun serialize(encoder: Encoder, value: RecordingId) {
        encoder.encodeString(value.id.toString())
    }
}
