/*
 * Decodes a composition parameter by inspecting its bare JSON primitive and delegating to the
 * matching variant's serializer.
 */
package co.torvavel.model.streaming

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive

object CompositionParamValueSerializer : JsonContentPolymorphicSerializer<CompositionParamValue>(
    CompositionParamValue::class
) {
    override fun selectDeserializer(element: JsonElement) = element.jsonPrimitive.let {
        when {
            // Quoted values are checked first, so "3" or "true" stays a String.
            it.isString -> CompositionParamValue.String.serializer()
            // Unquoted true is no number, so it reaches the boolean check; JSON null matches
            // nothing and throws below.
            it.doubleOrNull != null -> CompositionParamValue.Number.serializer()
            it.booleanOrNull != null -> CompositionParamValue.Boolean.serializer()
            else -> throw RuntimeException("Cannot deserialize primitive: $it")
        }
    }
}
