package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Represents the different video send encoding settings quality levels.
 */
@Serializable
enum class VideoSendSettingsMaxQuality { low, medium, high }
