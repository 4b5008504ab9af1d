/*
 * A serializable endpoint, encoded as an object with one name field.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class StreamingEndpoint(val name: String)
