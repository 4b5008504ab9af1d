/*
 * Wraps a UUID as a recording identifier, serialized through RecordingIdSerializer.
 */
package co.torvavel.model.recording

import co.torvavel.util.RecordingIdSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = RecordingIdSerializer::class)
data class RecordingId(val id: UUID)
