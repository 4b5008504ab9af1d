/*
 * Serializable update holding one mutable scale factor, which defaults to null.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class Scale(var scale: Float? = null) : Update<Scale>
