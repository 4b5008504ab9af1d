package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Defines a settings' update for video encodings.
 */
@Serializable
data class VideoEncodingsSettingsUpdate(
    /**
     * Defines a map of encoding configuration, indexed by maximum video quality.
     */
    val settings: Map<VideoMaxQualityUpdate, VideoEncodingSettingsUpdate>,
) : Update<VideoEncodingsSettingsUpdate>
