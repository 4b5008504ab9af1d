/*
 * Serializable track reference that carries nothing but a string id.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaStreamTrack(val id: String)
