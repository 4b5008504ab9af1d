package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Serialized by constant name; decoding a value not listed here throws.
 */
@Serializable
enum class MediaState {
  blocked,
  off, // The track is turned off
  receivable,
  loading, // The track is in loading state
  playable, // The track is ready to play
  interrupted
}
