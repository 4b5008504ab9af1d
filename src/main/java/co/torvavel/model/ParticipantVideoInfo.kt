package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Video state of a participant.
 * Stores media state, subscription state, track and off reasons.
 */
@Serializable
data class ParticipantVideoInfo(
    val state: MediaState,
    val subscribed: TrackSubscriptionState,
    // The media stream track, if any
    var track: MediaStreamTrack? = null,
    val offReasons: Set<MediaOffReason>? = null,
)
