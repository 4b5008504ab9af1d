/*
 * Reads and writes the map keys of a DailyJsonElement object as plain strings, passing each key
 * through the decoder or encoder unchanged.
 */
package co.torvavel.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DailyJsonElementObjectKeySerializer : KSerializer<String> {
    /**
     * Formats see each key as a STRING primitive under its own serial name; this getter builds a
     * new descriptor on every access.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("DailyJsonElement.Object.Key", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String =
        decoder.decodeString()

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
