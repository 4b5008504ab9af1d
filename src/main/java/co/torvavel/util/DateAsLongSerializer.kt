/*
 * Serializes a Date as a single long holding whole seconds since the epoch, so milliseconds are
 * dropped.
 */
package co.torvavel.util

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DateAsLongSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            serialName = "Date",
            kind = PrimitiveKind.LONG
        )

    override fun serialize(encoder: Encoder, value: Date) {
        // Writes Date.time in seconds, the unit deserialize reads.
        encoder.encodeLong(value.time / 1000)
    }

    override fun deserialize(decoder: Decoder): Date {
        // Multiplying by 1000 gives milliseconds again; a Date at 1,500 ms is written as 1 and
        // read back as 1,000 ms.
        return Date(decoder.decodeLong() * 1000)
    }
}
