/*
 * Serializable full permission state: a presence flag plus sets of send and admin permissions.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class ParticipantPermissions(
        val hasPresence: Boolean,
        val canSend: Set<CanSendPermission>,
        val canAdmin: Set<CanAdminPermission>
)
