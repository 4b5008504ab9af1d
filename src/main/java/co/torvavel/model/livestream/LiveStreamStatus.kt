package co.torvavel.model.livestream

import co.torvavel.model.ParticipantId
import co.torvavel.model.streaming.StreamId
import co.torvavel.model.streaming.StreamingLayout
import co.torvavel.util.PeerIdSerializer
import co.torvavel.util.StreamIdSerializer
import kotlinx.serialization.Serializable

/**
 * The current status of the livestream.
 *
 * @property startedBy The participant ID that started the livestream, or null if it wasn't started by a participant.
 * @property layout The current layout of the livestream.
 * @property streamId A unique identifier of the stream.
 */
@Serializable
data class LiveStreamStatus(
    @Serializable(with = PeerIdSerializer::class)
    val startedBy: ParticipantId? = null,
    val layout: StreamingLayout? = null,
    @Serializable(with = StreamIdSerializer::class)
    val streamId: StreamId,
)
