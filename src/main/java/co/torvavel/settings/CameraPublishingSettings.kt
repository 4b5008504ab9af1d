/*
 * Serializable camera publishing state: a publishing flag with serial name isPublishing, plus
 * video send settings.
 */
package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@ExposedCopyVisibility
data class CameraPublishingSettings internal constructor(
    @SerialName("isPublishing") val isPublishing: Boolean,
    val sendSettings: VideoSendSettings,
)
