/*
 * Serializes a CustomTrackName as a bare string holding its name, under a primitive string
 * descriptor named "CustomTrackId". Deserializing wraps the decoded string back into a
 * CustomTrackName, so a name round-trips unchanged.
 */
package co.torvavel.util

import co.torvavel.model.customtrack.CustomTrackName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CustomTrackNameSerializer : KSerializer<CustomTrackName> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CustomTrackId", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CustomTrackName) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): CustomTrackName {
        return CustomTrackName(decoder.decodeString())
    }
}
