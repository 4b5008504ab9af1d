package co.torvavel.model.streaming

import kotlinx.serialization.Serializable

/**
 * Streaming audio output settings configured when starting or updating a
 * streaming session.
 *
 * @param bitrate The audio bit rate when transmitting the live stream.
 */
@Serializable
public data class StreamingAudioSettings(
    val bitrate: Int? = null,
) {
    /**
     * Builder object for creating a [StreamingAudioSettings] object.
     *
     * @constructor Create an empty [StreamingAudioSettings] builder object
     */
    public class Builder() {
        /**
         * Stays null until withBitrate is called, so build() then yields the same bitrate as the
         * constructor default.
         */
        private var bitrate: Int? = null

        /**
         * The audio bit rate when transmitting the live stream.
         *
         * @param bitrate The desired audio bit rate value.
         */
        public fun withBitrate(bitrate: Int): Builder =
            apply {
                // Repeated calls keep only the last value; the Int is stored without range checks.
                this.bitrate = bitrate
            }

        /**
         * Build function to create the new [StreamingAudioSettings] object
         * with the values configured.
         *
         * @return The [StreamingAudioSettings] with the values configured
         * in the builder.
         */
        public fun build(): StreamingAudioSettings =
            StreamingAudioSettings(
                bitrate = bitrate
            )
    }
}
