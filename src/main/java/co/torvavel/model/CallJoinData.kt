package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Data used to join a call
 */
@Serializable
data class CallJoinData (
    val meetingSession: MeetingSession
)
