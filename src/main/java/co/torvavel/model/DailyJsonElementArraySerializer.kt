/*
 * Serializes a DailyJsonElement.Array as a plain JSON list by delegating to a list serializer, so
 * the wrapper adds no extra structure. Each element goes back through DailyJsonElement's own
 * serializer.
 */
package co.torvavel.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DailyJsonElementArraySerializer : KSerializer<DailyJsonElement.Array> {
    private val listSerializer: KSerializer<List<DailyJsonElement>> =
        ListSerializer(DailyJsonElement.serializer())

    /**
     * Because it reuses the list descriptor, formats treat this value as an ordinary list.
     */
    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): DailyJsonElement.Array =
        DailyJsonElement.Array(listSerializer.deserialize(decoder))

    override fun serialize(encoder: Encoder, value: DailyJsonElement.Array) {
        listSerializer.serialize(encoder, value.value)
    }
}
