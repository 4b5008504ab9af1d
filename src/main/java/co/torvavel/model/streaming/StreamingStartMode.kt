/*
 * Serialized by constant name; only one start mode exists.
 */
package co.torvavel.model.streaming

import kotlinx.serialization.Serializable

@Serializable
enum class StreamingStartMode {
    onlyIfNotAlreadyStreaming
}
