/*
 * Serializable video and audio constraints, either of which may be omitted and then defaults to
 * null.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaConstraints(
    val video: VideoConstraints? = null,
    val audio: AudioConstraints? = null,
)
