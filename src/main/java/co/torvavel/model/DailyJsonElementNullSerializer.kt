/*
 * Writes DailyJsonElement.Null as a literal null and reads it back only when the input holds null.
 */
package co.torvavel.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DailyJsonElementNullSerializer : KSerializer<DailyJsonElement.Null> {
    /**
     * This is a named STRING primitive descriptor, but the serializer only ever encodes null.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("DailyJsonElement.Null", PrimitiveKind.STRING)

    /**
     * decodeNotNullMark is true when a non-null value comes next, so any such input fails with a
     * RuntimeException.
     */
    override fun deserialize(decoder: Decoder): DailyJsonElement.Null = when {
        decoder.decodeNotNullMark() -> throw RuntimeException("Expecting 'null'")
        else -> DailyJsonElement.Null
    }

    override fun serialize(encoder: Encoder, value: DailyJsonElement.Null) {
        encoder.encodeNull()
    }
}
