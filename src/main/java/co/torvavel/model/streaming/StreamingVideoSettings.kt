/*
 * Describes a stream's video output (size, frame rate, background colour, bitrate) as a
 * serializable value whose fields are all optional. A mutable Builder collects chosen values
 * through chained calls and copies them into a new instance on build.
 */
package co.torvavel.model.streaming

import kotlinx.serialization.Serializable

@Serializable
public data class StreamingVideoSettings(
    val width: Int? = null,
    val height: Int? = null,
    val fps: Int? = null,
    val backgroundColor: String? = null,
    val bitrate: Int? = null,
) {
    public class Builder {
        private var width: Int? = null
        private var height: Int? = null
        private var fps: Int? = null
        private var backgroundColor: String? = null
        private var bitrate: Int? = null

        /**
         * Setters store values unchanged, with no range or sign check, so zero or negative sizes
         * pass through to the built object.
         */
        public fun withWidth(value: Int): Builder = apply {
            width = value
        }

        public fun withHeight(value: Int): Builder = apply {
            height = value
        }

        public fun withFps(value: Int): Builder = apply {
            fps = value
        }

        /**
         * The colour string is kept as given; its format is not checked here.
         */
        public fun withBackgroundColor(value: String): Builder = apply {
            backgroundColor = value
        }

        public fun withBitrate(value: Int): Builder = apply {
            bitrate = value
        }

        /**
         * Fields never set are passed as null rather than a default number.
         */
        public fun build(): StreamingVideoSettings =
            StreamingVideoSettings(
                width = width,
                height = height,
                fps = fps,
                backgroundColor = backgroundColor,
                bitrate = bitrate,
            )
    }
}
