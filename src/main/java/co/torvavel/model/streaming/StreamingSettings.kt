/*
 * Holds optional video, audio, layout and duration settings for a stream as a serializable value,
 * filled directly or through a chained Builder.
 */
package co.torvavel.model.streaming

import kotlinx.serialization.Serializable

@Serializable
public data class StreamingSettings(
    val video: StreamingVideoSettings? = null,
    val audio: StreamingAudioSettings? = null,
    val maxDuration: Int? = null,
    val layout: StreamingLayout? = null,
) {
    /**
     * Each with-method stores its argument and returns the same Builder so calls chain; repeating
     * a setter overwrites the earlier value, and unset fields stay null.
     */
    public class Builder {
        private var video: StreamingVideoSettings? = null
        private var audio: StreamingAudioSettings? = null
        private var layout: StreamingLayout? = null

        public fun withVideo(value: StreamingVideoSettings): Builder = apply {
            video = value
        }

        public fun withAudio(value: StreamingAudioSettings): Builder = apply {
            audio = value
        }

        public fun withLayout(value: StreamingLayout): Builder = apply {
            layout = value
        }

        /**
         * Each call makes a new instance from the fields as they stand, so one Builder can produce
         * several results.
         */
        public fun build(): StreamingSettings =
            StreamingSettings(
                video = video,
                audio = audio,
                layout = layout
            )
    }
}
