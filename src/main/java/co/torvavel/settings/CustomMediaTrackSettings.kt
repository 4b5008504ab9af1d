/*
 * Wraps one MediaStreamTrack as the settings of a custom track.
 */
package co.torvavel.settings

import co.torvavel.model.MediaStreamTrack
import kotlinx.serialization.Serializable

@Serializable
data class CustomMediaTrackSettings(
    val customTrack: MediaStreamTrack
)
