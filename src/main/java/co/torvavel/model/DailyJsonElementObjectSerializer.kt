/*
 * Converts DailyJsonElement.Object to and from a map of string keys to elements by delegating to a
 * map serializer, wrapping the decoded map on read and unwrapping value on write.
 */
package co.torvavel.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DailyJsonElementObjectSerializer : KSerializer<DailyJsonElement.Object> {
    /**
     * Values go through DailyJsonElement.serializer(), so nested objects and arrays recurse
     * through the same element serializers.
     */
    private val mapSerializer = MapSerializer(DailyJsonElementObjectKeySerializer, DailyJsonElement.serializer())

    /**
     * Exposing the map's descriptor lets formats encode the object as an ordinary map.
     */
    override val descriptor: SerialDescriptor
        get() = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): DailyJsonElement.Object =
        DailyJsonElement.Object(mapSerializer.deserialize(decoder))

    override fun serialize(encoder: Encoder, value: DailyJsonElement.Object) {
        mapSerializer.serialize(encoder, value.value)
    }
}
