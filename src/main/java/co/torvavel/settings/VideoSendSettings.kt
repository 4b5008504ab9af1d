package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Represents video send configuration options.
 */
@Serializable
data class VideoSendSettings(

    val maxQuality: VideoSendSettingsMaxQuality,
    val encodings: Map<VideoSendSettingsMaxQuality, VideoEncodingSettings>,
    val preferredCodec: CodecName,
    val allowAdaptiveLayers: Boolean = false,
)
