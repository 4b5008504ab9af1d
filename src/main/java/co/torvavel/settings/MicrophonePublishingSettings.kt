package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Microphone media settings
 *
 * @property isPublishing Whether the microphone media should be sent.
 * @property sendSettings Send settings for audio.
 */
@Serializable
data class MicrophonePublishingSettings(@SerialName("isPublishing") val isPublishing: Boolean, val sendSettings: AudioSendSettings)
