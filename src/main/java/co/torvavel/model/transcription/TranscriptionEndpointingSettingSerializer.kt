/*
 * Picks the decoder for an endpointing setting from the JSON primitive alone: a number such as 800
 * maps to the custom silence period variant, and true or false maps to the enabled variant.
 */
package co.torvavel.model.transcription

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive

object TranscriptionEndpointingSettingSerializer : JsonContentPolymorphicSerializer<TranscriptionEndpointingSetting>(TranscriptionEndpointingSetting::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out TranscriptionEndpointingSetting> {
        // Objects and arrays are rejected here, since jsonPrimitive throws for any non-primitive
        // element.
        val primitive = element.jsonPrimitive
        if (primitive.doubleOrNull != null) {
            return TranscriptionEndpointingSetting.EnabledWithCustomSilencePeriodMs.serializer()
        } else if (primitive.booleanOrNull != null) {
            return TranscriptionEndpointingSetting.Enabled.serializer()
        } else {
            throw RuntimeException("Cannot deserialize primitive: $primitive")
        }
    }
}
