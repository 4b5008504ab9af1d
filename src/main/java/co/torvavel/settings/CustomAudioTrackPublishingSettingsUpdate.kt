/*
 * Holds an optional change to a custom audio track's publishing flag and send settings. Both
 * fields default to null, serialize through UpdateSerializer, and can be filled step by step by
 * the nested Builder.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomAudioTrackPublishingSettingsUpdate(
    @SerialName("isPublishing")
    @Serializable(with = UpdateSerializer::class)
    val isPublishing: Update<StateBoolean>? = null,
    @Serializable(with = UpdateSerializer::class)
    val sendSettings: Update<AudioSendSettingsUpdate>? = null
) : Update<CustomAudioTrackPublishingSettingsUpdate> {

    class Builder {
        private var publishing: Update<StateBoolean>? = null
        private var sendSettings: Update<AudioSendSettingsUpdate>? = null

        /**
         * Converts a plain Boolean with StateBoolean.from, so callers need not build the update
         * themselves.
         */
        fun withPublishing(value: Boolean) = apply { publishing = StateBoolean.from(value) }
        fun withPublishing(value: Update<StateBoolean>) = apply { publishing = value }

        fun withSendSettings(value: Update<AudioSendSettingsUpdate>) = apply { sendSettings = value }

        /**
         * Fields never set stay null in the result.
         */
        fun build() = CustomAudioTrackPublishingSettingsUpdate(publishing, sendSettings)
    }
}
