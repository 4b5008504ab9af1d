/*
 * Holds a microphone's current enabled flag together with its audio track settings.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
public data class MicrophoneInputSettings(
    val isEnabled: Boolean,
    val settings: AudioMediaTrackSettings
)
