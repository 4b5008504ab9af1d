/*
 * Serializable partial form of ParticipantPermissions: every field is nullable and defaults to
 * null when not given.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class ParticipantPermissionsUpdate(
        val hasPresence: Boolean? = null,
        val canSend: Set<CanSendPermission>? = null,
        val canAdmin: Set<CanAdminPermission>? = null
)
