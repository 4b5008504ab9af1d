/*
 * Describes one participant for kotlinx serialization: join time, local and owner flags, identity
 * and permissions.
 */
package co.torvavel.model

import co.torvavel.util.DateAsLongSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * isLocal and isOwner lack defaults, so decoding fails without them.
 */
@Serializable
data class Info(
  @Serializable(with = DateAsLongSerializer::class)
  val joinedAt: Date? = null,
  val isLocal: Boolean,
  val isOwner: Boolean,
  val userId: String? = null,
  val userName: String? = null,
  val permissions: ParticipantPermissions? = null
)
