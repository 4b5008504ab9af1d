package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Constant names are the serialized values, so renaming one changes the wire format.
 */
@Serializable
enum class MediaOffReason {
  user, // user turned off
  remoteMute, // muted remotely
  bandwidth, // Bandwidth restrictions
  sendPermission, // Lack of send permission
}
