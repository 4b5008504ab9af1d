/*
 * Picks the DailyJsonElement subtype to decode by inspecting the already-parsed JSON element, so
 * it works only with a JSON decoder. Arrays and objects map directly, while primitives are tested
 * in a fixed order.
 */
package co.torvavel.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

internal object DailyJsonElementSerializer : JsonContentPolymorphicSerializer<DailyJsonElement>(DailyJsonElement::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out DailyJsonElement> =
        when (element) {
            is JsonArray -> DailyJsonElement.Array.serializer()
            is JsonObject -> DailyJsonElement.Object.serializer()
            is JsonPrimitive -> when {
                // JsonNull is itself a JsonPrimitive, so it is checked before the other primitive
                // cases.
                element is JsonNull -> DailyJsonElement.Null.serializer()
                // Quoted content is always a String, even when it looks numeric; "42" stays a
                // string.
                element.isString -> DailyJsonElement.String.serializer()
                // Unquoted content that parses as a double, such as 3 or 1e5, becomes a Number.
                element.doubleOrNull != null -> DailyJsonElement.Number.serializer()
                // Only unquoted true or false reach here; any other content throws.
                element.booleanOrNull != null -> DailyJsonElement.Boolean.serializer()
                else -> throw RuntimeException("Unknown type: $element")
            }
        }
}
