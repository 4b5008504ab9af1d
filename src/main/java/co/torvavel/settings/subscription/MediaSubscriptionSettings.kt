package co.torvavel.settings.subscription

import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.util.CustomTrackNameSerializer
import kotlinx.serialization.Serializable

/**
 * Settings for each of the possible track types.
 */
@Serializable
data class MediaSubscriptionSettings(
    /**
     * Settings for the microphone track.
     */
    val microphone: AudioSubscriptionSettings,

    /**
     * Settings for the camera track.
     */
    val camera: VideoSubscriptionSettings,

    /**
     * Settings for the screen audio track.
     */
    val screenAudio: AudioSubscriptionSettings,

    /**
     * Settings for the screen video track.
     */
    val screenVideo: VideoSubscriptionSettings,

    /**
     * Settings for custom audio tracks, keyed by [CustomTrackName].
     */
    val customAudio: Map<
            @Serializable(CustomTrackNameSerializer::class)
            CustomTrackName,
            AudioSubscriptionSettings,
            >,

    /**
     * Settings for custom video tracks, keyed by [CustomTrackName].
     */
    val customVideo: Map<
            @Serializable(CustomTrackNameSerializer::class)
            CustomTrackName,
            VideoSubscriptionSettings,
        >,
)
