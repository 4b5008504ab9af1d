/*
 * Models any JSON value as a sealed tree of null, boolean, number, string, array and string-keyed
 * object. Null, Array and Object use the custom serializers named on them, while Boolean, Number
 * and String are inline wrappers with generated serializers.
 */
package co.torvavel.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable(with = DailyJsonElementSerializer::class)
sealed interface DailyJsonElement {
    @Serializable(with = DailyJsonElementNullSerializer::class)
    object Null : DailyJsonElement

    @Serializable
    @JvmInline
    value class Boolean(val value: kotlin.Boolean) : DailyJsonElement

    /**
     * Every number, integral or not, is held as a Double.
     */
    @Serializable
    @JvmInline
    value class Number(val value: Double) : DailyJsonElement

    @Serializable
    @JvmInline
    value class String(val value: kotlin.String) : DailyJsonElement

    @Serializable(with = DailyJsonElementArraySerializer::class)
    @JvmInline
    value class Array(val value: List<DailyJsonElement>) : DailyJsonElement

    @Serializable(with = DailyJsonElementObjectSerializer::class)
    @JvmInline
    value class Object(val value: Map<kotlin.String, DailyJsonElement>) : DailyJsonElement

    companion object
}
