/*
 * Wraps a UUID as a stream identifier whose serialized form comes from StreamIdSerializer.
 */
package co.torvavel.model.streaming

import co.torvavel.util.StreamIdSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = StreamIdSerializer::class)
public data class StreamId(public val id: UUID)
