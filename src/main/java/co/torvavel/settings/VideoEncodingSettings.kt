package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Specifies a video encoding.
 */
@Serializable
data class VideoEncodingSettings(
    /**
     * The bitrate to use for encoding.
     */
    val maxBitrate: Int,

    /**
     * The frame rate to use for encoding.
     */
    val maxFramerate: Float,

    /**
     * Specifies by how much to scale down the resolution.
     */
    val scaleResolutionDownBy: Float,
)
