/*
 * Models a composition parameter as a string, number or boolean, each held in an inline wrapper.
 */
package co.torvavel.model.streaming

import kotlinx.serialization.Serializable

/**
 * The variant is chosen from the JSON primitive itself, so no type field is read.
 */
@kotlinx.serialization.Serializable(with = CompositionParamValueSerializer::class)
public sealed interface CompositionParamValue {
    @Serializable
    @JvmInline
    public value class String(public val value: kotlin.String) : CompositionParamValue

    @Serializable
    @JvmInline
    public value class Number(public val value: Double) : CompositionParamValue

    @Serializable
    @JvmInline
    public value class Boolean(public val value: kotlin.Boolean) : CompositionParamValue
}
