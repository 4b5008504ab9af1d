package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Support details for a participant's audio. See [Participant].
 *
 * @param state The requested state of the media
 * @param subscribed The subscription state of the media
 * @param track The most recent track
 * @param offReasons Reason(s) why the media might be off
 */
@Serializable
data class ParticipantAudioInfo(
    val state: MediaState,
    val subscribed: TrackSubscriptionState,
    var track: MediaStreamTrack? = null,
    val offReasons: Set<MediaOffReason>? = null
)
