/*
 * Describes a partial change to media subscription settings: an optional Update for each built-in
 * source (microphone, camera, screen audio, screen video), plus maps of custom audio and video
 * track settings keyed by track name. Every field defaults to null. The class is itself an Update
 * of its own type. The nested Builder gathers values in mutable fields and maps, and build() turns
 * them into an immutable instance. During serialization, each Update field goes through
 * UpdateSerializer and each custom map key through CustomTrackNameSerializer.
 */
package co.torvavel.settings.subscription

import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.settings.Update
import co.torvavel.util.CustomTrackNameSerializer
import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
data class MediaSubscriptionSettingsUpdate(
    @Serializable(with = UpdateSerializer::class)
    val microphone: Update<AudioSubscriptionSettingsUpdate>? = null,
    @Serializable(with = UpdateSerializer::class)
    val camera: Update<VideoSubscriptionSettingsUpdate>? = null,
    @Serializable(with = UpdateSerializer::class)
    val screenAudio: Update<AudioSubscriptionSettingsUpdate>? = null,
    @Serializable(with = UpdateSerializer::class)
    val screenVideo: Update<VideoSubscriptionSettingsUpdate>? = null,
    val customAudio: Map<@Serializable(with = CustomTrackNameSerializer::class) CustomTrackName, AudioSubscriptionSettingsUpdate>? = null,
    val customVideo: Map<@Serializable(with = CustomTrackNameSerializer::class) CustomTrackName, VideoSubscriptionSettingsUpdate>? = null
) : Update<MediaSubscriptionSettingsUpdate> {

    /**
     * Each slot holds one value, so calling a setter again for the same slot replaces the earlier
     * value. Slots that are never set stay null in the built instance.
     */
    class Builder {
        private var microphone: Update<AudioSubscriptionSettingsUpdate>? = null
        private var camera: Update<VideoSubscriptionSettingsUpdate>? = null
        private var screenAudio: Update<AudioSubscriptionSettingsUpdate>? = null
        private var screenVideo: Update<VideoSubscriptionSettingsUpdate>? = null
        /**
         * Both maps start empty, so build() always yields empty maps for the custom fields rather
         * than null.
         */
        private val customAudio: HashMap<CustomTrackName, AudioSubscriptionSettingsUpdate> = HashMap()
        private val customVideo: HashMap<CustomTrackName, VideoSubscriptionSettingsUpdate> = HashMap()
        fun withMicrophone(value: Update<AudioSubscriptionSettingsUpdate>): Builder {
            microphone = value
            return this
        }

        fun withCamera(value: Update<VideoSubscriptionSettingsUpdate>): Builder {
            camera = value
            return this
        }

        fun withScreenAudio(value: Update<AudioSubscriptionSettingsUpdate>): Builder {
            screenAudio = value
            return this
        }

        fun withScreenVideo(value: Update<VideoSubscriptionSettingsUpdate>): Builder {
            screenVideo = value
            return this
        }

        fun withCustomAudio(
            name: CustomTrackName,
            settings: AudioSubscriptionSettingsUpdate,
        ): Builder {
            // Adding the same name again overwrites that name's earlier settings instead of
            // merging them.
            customAudio[name] = settings
            return this
        }

        fun withCustomVideo(
            name: CustomTrackName,
            settings: VideoSubscriptionSettingsUpdate,
        ): Builder {
            customVideo[name] = settings
            return this
        }

        /**
         * These SubscriptionState overloads write the same fields as the Update overloads above,
         * so whichever call for a slot comes last decides its value.
         */
        fun withCamera(value: SubscriptionState): Builder {
            camera = SubscriptionStateUpdate.from(value)
            return this
        }

        fun withMicrophone(value: SubscriptionState): Builder {
            microphone = SubscriptionStateUpdate.from(value)
            return this
        }

        fun withScreenAudio(value: SubscriptionState): Builder {
            screenAudio = SubscriptionStateUpdate.from(value)
            return this
        }

        fun withScreenVideo(value: SubscriptionState): Builder {
            screenVideo = SubscriptionStateUpdate.from(value)
            return this
        }

        /**
         * toMap() copies the custom maps, so with* calls made after build() leave instances that
         * were already built unchanged.
         */
        fun build() : MediaSubscriptionSettingsUpdate {
            return MediaSubscriptionSettingsUpdate(
                microphone = microphone,
                camera = camera,
                screenAudio = screenAudio,
                screenVideo = screenVideo,
                customAudio = customAudio.toMap(),
                customVideo = customVideo.toMap()
            )
        }
    }
}
