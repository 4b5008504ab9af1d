/*
 * Holds a recording's serializable status: its recording and stream identifiers, who started it,
 * and its layout.
 */
package co.torvavel.model.recording

import co.torvavel.model.ParticipantId
import co.torvavel.model.streaming.StreamId
import co.torvavel.model.streaming.StreamingLayout
import co.torvavel.util.PeerIdSerializer
import co.torvavel.util.RecordingIdSerializer
import co.torvavel.util.StreamIdSerializer
import kotlinx.serialization.Serializable

/**
 * recordingId may be null but has no default, so callers must pass it; startedBy and layout
 * default to null.
 */
@Serializable
data class RecordingStatus(
    @Serializable(with = RecordingIdSerializer::class)
    val recordingId: RecordingId?,
    @Serializable(with = PeerIdSerializer::class)
    val startedBy: ParticipantId? = null,
    val layout: StreamingLayout? = null,
    @Serializable(with = StreamIdSerializer::class)
    val streamId: StreamId,
)
