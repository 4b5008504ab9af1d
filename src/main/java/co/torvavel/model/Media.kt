/*
 * Holds a participant's camera, microphone, screen audio and screen video info, plus maps of
 * further audio and video tracks keyed by custom track name.
 */
package co.torvavel.model

import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.util.CustomTrackNameSerializer
import kotlinx.serialization.Serializable

/**
 * Map keys are encoded with CustomTrackNameSerializer.
 */
@Serializable
data class Media(
    val camera: ParticipantVideoInfo,
    val microphone: ParticipantAudioInfo,
    val screenAudio: ParticipantAudioInfo,
    val screenVideo: ParticipantVideoInfo,
    val customAudio: Map<@Serializable(with = CustomTrackNameSerializer::class) CustomTrackName, ParticipantAudioInfo>,
    val customVideo: Map<@Serializable(with = CustomTrackNameSerializer::class) CustomTrackName, ParticipantVideoInfo>,
)
