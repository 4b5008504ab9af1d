/*
 * Carries a single optional layout for updating a stream, built directly or via a Builder that
 * stays null unless withLayout is called.
 */
package co.torvavel.model.streaming

import kotlinx.serialization.Serializable

@Serializable
public data class StreamingUpdateSettings(
    val layout: StreamingLayout? = null
) {
    public class Builder {
        private var layout: StreamingLayout? = null

        public fun withLayout(value: StreamingLayout): Builder = apply {
            layout = value
        }

        public fun build(): StreamingUpdateSettings = StreamingUpdateSettings(layout)
    }
}
