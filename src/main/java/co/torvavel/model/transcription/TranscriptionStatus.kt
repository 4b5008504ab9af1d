/*
 * Holds a transcription's status as decoded from JSON; only transcriptId is required, absent
 * optional fields become null, and startedBy is read through PeerIdSerializer.
 */
package co.torvavel.model.transcription

import co.torvavel.model.ParticipantId
import co.torvavel.util.PeerIdSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TranscriptionStatus(
    val transcriptId: String,
    val language: String? = null,
    val tier: String? = null,
    val model: String? = null,
    @Serializable(PeerIdSerializer::class) val startedBy: ParticipantId? = null,
)
