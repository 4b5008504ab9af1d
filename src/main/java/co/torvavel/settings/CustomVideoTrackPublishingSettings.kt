/*
 * Gives a custom video track's full publishing state: a required isPublishing flag plus send
 * settings.
 */
package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomVideoTrackPublishingSettings(
    @SerialName("isPublishing")
    val isPublishing: Boolean,
    val sendSettings: VideoSendSettings
)
