package co.torvavel.model.streaming

import co.torvavel.model.ParticipantId
import co.torvavel.util.PeerIdSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Describes different possible streaming layouts for a streaming event.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("preset")
sealed class StreamingLayout {

    /**
     * Default layout.
     */
    @Serializable
    @SerialName("default")
    data class Default(val maxCamStreams: Int? = null) : StreamingLayout()

    /**
     * Streams audio only.
     */
    @Serializable
    @SerialName("audio-only")
    object AudioOnly : StreamingLayout()

    /**
     * Streams the video of the selected participant.
     */
    @Serializable
    @SerialName("single-participant")
    data class SingleParticipant(
        @SerialName("sessionId")
        @Serializable(with=PeerIdSerializer::class)
        val participant: ParticipantId
    ) : StreamingLayout()

    /**
     * Streams the video of the active participant.
     */
    @Serializable
    @SerialName("active-participant")
    object ActiveParticipant : StreamingLayout()

    /**
     * Streams in portrait mode.
     */
    @Serializable
    @SerialName("portrait")
    data class Portrait(
        val variant: PortraitVariant? = null,
        val maxCamStreams: Int? = null
    ) : StreamingLayout()

    /**
     * Streams in a custom layout.
     */
    @Serializable
    @SerialName("custom")
    data class Custom(
        val compositionId: String,
        val compositionParams: Map<String, @Serializable(with= CompositionParamValueSerializer::class) CompositionParamValue>? = null,
        val sessionAssets: Map<String, String>? = null
    ) : StreamingLayout()
}
