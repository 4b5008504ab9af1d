/*
 * Serializable camera input state: an enabled flag and required video track settings.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class CameraInputSettings(
    val isEnabled: Boolean,
    val settings: VideoMediaTrackSettings
)
