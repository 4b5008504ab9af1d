/*
 * Describes a change to video send settings in which each field is an optional Update wrapper that
 * stays null unless set. The nested Builder collects fields through chained calls, and build()
 * hands them to the constructor.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Used to update video send settings
 */
@Serializable
data class VideoSendSettingsUpdate(
    val maxQuality: Update<VideoMaxQualityUpdate>? = null,
    val encodings: Update<VideoEncodingsSettingsUpdate>? = null,
    val preferredCodec: Update<CodecNameUpdate>? = null,
    val allowAdaptiveLayers: Update<StateBoolean>? = null,
) : Update<VideoSendSettingsUpdate> {

    /**
     * Convenience builder to create a [VideoSendSettingsUpdate] object
     */
    class Builder {
        /**
         * Every field starts null, so any field the caller never sets is null in the built object.
         */
        private var maxQuality: Update<VideoMaxQualityUpdate>? = null
        private var encodings: Update<VideoEncodingsSettingsUpdate>? = null
        private var preferredCodec: Update<CodecNameUpdate>? = null
        private var allowAdaptiveLayers: Update<StateBoolean>? = null

        /**
         * apply returns this builder so calls chain, and calling a setter again replaces the
         * earlier value.
         */
        fun withMaxQuality(value: Update<VideoMaxQualityUpdate>) = apply {
            maxQuality = value
        }

        fun withEncodings(value: Update<VideoEncodingsSettingsUpdate>) = apply {
            encodings = value
        }

        fun withPreferredCodec(value: Update<CodecNameUpdate>) = apply {
            preferredCodec = value
        }

        fun withAllowAdaptiveLayers(value: Update<StateBoolean>) = apply {
            allowAdaptiveLayers = value
        }

        /**
         * Arguments are passed by position and must follow the constructor's parameter order.
         */
        fun build() = VideoSendSettingsUpdate(maxQuality, encodings, preferredCodec, allowAdaptiveLayers)
    }
}
