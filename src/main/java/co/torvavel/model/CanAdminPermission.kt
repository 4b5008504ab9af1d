/*
 * Serializable admin permission kinds, serialized by their constant names as written.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
public enum class CanAdminPermission {
    participants,
    streaming,
    transcription,
}
