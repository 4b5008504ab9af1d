/*
 * Serializable session whose id is optional, under serial name meetingSession.
 */
package co.torvavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("meetingSession")
data class MeetingSession(val id: String? = null)
