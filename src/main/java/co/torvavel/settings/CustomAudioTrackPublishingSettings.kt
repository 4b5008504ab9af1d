/*
 * Pairs a custom audio track's publishing flag with its send settings.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
public data class CustomAudioTrackPublishingSettings(
    val isPublishing: Boolean,
    val sendSettings: AudioSendSettings,
)
