/*
 * Wraps one meeting token string so it can be serialized.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class MeetingToken(val token: String)
