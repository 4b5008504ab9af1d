package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Defines encodings available for video sender.
 *
 * Encoding-related settings are defined by [VideoEncodingSettingsUpdate].
 *
 * @see VideoEncodingSettingsUpdate
 */
@Serializable
enum class VideoMaxQualityUpdate : Update<VideoMaxQualityUpdate> {
    /**
     * Represents a low quality encoding.
     */
    low,

    /**
     * Represents a medium quality encoding.
     */
    medium,

    /**
     * Represents a high quality encoding.
     */
    high;
}
