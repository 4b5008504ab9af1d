/*
 * Holds the single serializable maximum video quality a subscriber receives.
 */
package co.torvavel.settings.subscription

import kotlinx.serialization.Serializable

@Serializable
data class VideoReceiveSettings (
    val maxQuality: VideoReceiveSettingsMaxQuality
)
