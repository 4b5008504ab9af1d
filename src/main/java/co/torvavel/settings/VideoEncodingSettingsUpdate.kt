package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * A fluent object that defines a per-encoding settings update.
 */
@Serializable
data class VideoEncodingSettingsUpdate(
    /**
     * Defines an update to the maximum encoding bitrate.
     */
    val maxBitrate: Update<BitRate>? = null,

    /**
     * Defines an update to the maximum encoding frame rate.
     */
    val maxFramerate: Update<FrameRate>? = null,

    /**
     * Defines an update to the parameter that indicates by how much to scale down the resolution.
     */
    val scaleResolutionDownBy: Update<Scale>? = null,
) : Update<VideoEncodingSettingsUpdate> {

    /**
     * A fluent object that defines a per-encoding settings update.
     *
     * @see VideoEncodingSettingsUpdate
     */
    class Builder {
        /**
         * These start null like the constructor defaults, so a builder with no setter called
         * builds the same value as the no-argument constructor.
         */
        private var maxBitrate: Update<BitRate>? = null
        private var maxFramerate: Update<FrameRate>? = null
        private var scaleResolutionDownBy: Update<Scale>? = null

        /**
         * Defines an update to the maximum encoding bitrate.
         *
         * @see BitRate
         */
        fun withMaxBitrate(value: Update<BitRate>) = apply { this.maxBitrate = value }

        /**
         * Defines an update to the maximum encoding frame rate.
         *
         * @see FrameRate
         */
        fun withMaxFramerate(value: Update<FrameRate>) = apply { this.maxFramerate = value }

        /**
         * Defines an update to the parameter that indicates by how much to scale down the resolution.
         *
         * @see Scale
         */
        fun withScaleResolutionDownBy(value: Update<Scale>) =
            apply { this.scaleResolutionDownBy = value }

        /**
         * Each call makes a new update from the current fields without resetting them, so the
         * builder can be reused. A setter called twice keeps only its last value.
         */
        fun build() = VideoEncodingSettingsUpdate(
            maxBitrate = maxBitrate,
            maxFramerate = maxFramerate,
            scaleResolutionDownBy = scaleResolutionDownBy,
        )
    }
}
