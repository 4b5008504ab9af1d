/*
 * Describes a partial change to publishing settings: every field is nullable and defaults to null,
 * so an instance carries only the parts a caller sets. Camera, microphone and screen video go
 * through UpdateSerializer, and the custom track maps use CustomTrackNameSerializer for their
 * keys. The nested Builder gathers values through chained calls, and build() turns them into an
 * instance.
 */
package co.torvavel.settings

import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.util.CustomTrackNameSerializer
import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
data class PublishingSettingsUpdate(
    @Serializable(with = UpdateSerializer::class)
    val camera: Update<CameraPublishingSettingsUpdate>? = null,
    @Serializable(with = UpdateSerializer::class)
    val microphone: Update<MicrophonePublishingSettingsUpdate>? = null,
    val customVideo: Map<
        @Serializable(with = CustomTrackNameSerializer::class)
        CustomTrackName,
        CustomVideoTrackPublishingSettingsUpdate
    >? = null,
    val customAudio: Map<
        @Serializable(with = CustomTrackNameSerializer::class)
        CustomTrackName,
        CustomAudioTrackPublishingSettingsUpdate
    >? = null,
    @Serializable(with = UpdateSerializer::class)
    val screenVideo: Update<ScreenVideoPublishingSettingsUpdate>? = null
) : Update<PublishingSettingsUpdate> {

    /**
     * Each with… call returns this same builder so calls can chain, and a later call for the same
     * field replaces the earlier value.
     */
    class Builder {
        private var camera: Update<CameraPublishingSettingsUpdate>? = null
        private var microphone: Update<MicrophonePublishingSettingsUpdate>? = null
        /**
         * Keyed by track name, so adding the same name twice keeps only the last settings.
         */
        private val customVideo = HashMap<CustomTrackName, CustomVideoTrackPublishingSettingsUpdate>()
        private val customAudio = HashMap<CustomTrackName, CustomAudioTrackPublishingSettingsUpdate>()

        /**
         * Copies both maps with toMap, so later builder calls do not change an already built
         * instance; with no tracks added, the result holds empty maps rather than null.
         */
        fun build(): PublishingSettingsUpdate {
            return PublishingSettingsUpdate(
                camera = camera,
                microphone = microphone,
                customVideo = customVideo.toMap(),
                customAudio = customAudio.toMap()
            )
        }

        fun withCamera(value: Update<CameraPublishingSettingsUpdate>): Builder {
            camera = value
            return this
        }

        /**
         * Shortcut that converts the flag through StateBoolean.from instead of taking a full
         * camera update.
         */
        fun withCamera(value: Boolean): Builder {
            camera = StateBoolean.from(value)
            return this
        }

        fun withMicrophone(value: Update<MicrophonePublishingSettingsUpdate>): Builder {
            microphone = value
            return this
        }

        fun withMicrophone(value: Boolean): Builder {
            microphone = StateBoolean.from(value)
            return this
        }

        fun withCustomVideo(name: CustomTrackName, settings: CustomVideoTrackPublishingSettingsUpdate): Builder {
            customVideo[name] = settings
            return this
        }

        fun withCustomAudio(name: CustomTrackName, settings: CustomAudioTrackPublishingSettingsUpdate): Builder {
            customAudio[name] = settings
            return this
        }
    }
}
