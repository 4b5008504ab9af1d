/*
 * Collects optional microphone publishing changes through a chainable builder; each field stays
 * null unless its setter is called, and build copies whatever is currently set into a new update.
 */
package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MicrophonePublishingSettingsUpdate(
        @SerialName("isPublishing") val isPublishing: Update<out StateBoolean>? = null,
        val sendSettings: Update<AudioSendSettingsUpdate>? = null
) : Update<MicrophonePublishingSettingsUpdate> {


    class Builder {

        private var publishing: Update<out StateBoolean>? = null

        private var sendSettings: Update<AudioSendSettingsUpdate>? = null

        fun build(): MicrophonePublishingSettingsUpdate {
            // The builder is not reset here, so repeated build calls return updates with the same
            // values.
            return MicrophonePublishingSettingsUpdate(
                    this.publishing,
                    this.sendSettings
            )
        }


        fun withPublishing(value: Update<out StateBoolean>): Builder {
            this.publishing = value
            return this
        }

        fun withSendSettings(value: Update<AudioSendSettingsUpdate>) = apply {
            this.sendSettings = value
        }

        /**
         * Converts the plain flag with StateBoolean.from and shares its field with the other
         * withPublishing overload, so the last call wins.
         */
        fun withPublishing(value: Boolean) = apply {
            this.publishing = StateBoolean.from(value)
        }

    }
}
