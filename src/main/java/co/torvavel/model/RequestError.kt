/*
 * Serializable wrapper carrying just an error message.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class RequestError(
    val msg: String,
)
