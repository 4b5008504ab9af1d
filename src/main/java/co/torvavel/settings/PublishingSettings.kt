package co.torvavel.settings

import co.torvavel.model.customtrack.CustomTrackName
import kotlinx.serialization.Serializable

/**
 * Defines settings for publishing audio and video media to the room.
 *
 * @property camera Send settings for camera video.
 * @property microphone Send settings for microphone audio.
 * @property customVideo Send settings for custom video.
 * @property customAudio Send settings for custom audio.
 * @property screenVideo Send settings for screen video.
 */
@Serializable
data class PublishingSettings(
    val camera: CameraPublishingSettings,
    val microphone: MicrophonePublishingSettings,
    val customVideo: Map<CustomTrackName, CustomVideoTrackPublishingSettings>,
    val customAudio: Map<CustomTrackName, CustomAudioTrackPublishingSettings>,
    val screenVideo: ScreenVideoPublishingSettings,
)
