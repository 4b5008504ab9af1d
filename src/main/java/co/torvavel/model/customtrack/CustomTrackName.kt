/*
 * Wraps a track name string, serialized through a custom serializer.
 */
package co.torvavel.model.customtrack

import co.torvavel.util.CustomTrackNameSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CustomTrackNameSerializer::class)
data class CustomTrackName(val name: String)
