/*
 * Holds the screen video publishing state: a required publishing flag plus its video send
 * settings.
 */
package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScreenVideoPublishingSettings(
    @SerialName("isPublishing") val isPublishing: Boolean,
    val sendSettings: VideoSendSettings
)
