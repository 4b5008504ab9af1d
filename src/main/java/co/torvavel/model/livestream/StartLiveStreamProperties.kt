/*
 * Holds the settings for starting a livestream as a serializable value, with the stream ID encoded
 * through its own serializer.
 */
package co.torvavel.model.livestream

import co.torvavel.model.streaming.StreamId
import co.torvavel.model.streaming.StreamingSettings
import co.torvavel.util.StreamIdSerializer
import kotlinx.serialization.Serializable

/**
 * The nullable fields have no defaults, so each must be passed explicitly, even as null, when
 * constructing.
 */
@Serializable
internal data class StartLiveStreamProperties(
    val endpoints: LiveStreamEndpoints,
    val streamingSettings: StreamingSettings?,
    @Serializable(with = StreamIdSerializer::class)
    val streamId: StreamId?,
    val forceNew: Boolean?,
)
