/*
 * Groups the serializable input settings for camera, microphone, screen video and custom tracks.
 */
package co.torvavel.settings

import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.util.CustomTrackNameSerializer
import kotlinx.serialization.Serializable

/**
 * Custom video and audio maps are keyed by track name, which is serialized through
 * CustomTrackNameSerializer.
 */
@Serializable
data class InputSettings(
    var camera: CameraInputSettings,
    var microphone: MicrophoneInputSettings,
    var customVideo: Map<@Serializable(with = CustomTrackNameSerializer::class) CustomTrackName, CustomTrackInputSettings>,
    var customAudio: Map<@Serializable(with = CustomTrackNameSerializer::class) CustomTrackName, CustomTrackInputSettings>,
    var screenVideo: ScreenVideoInputSettings,
)
