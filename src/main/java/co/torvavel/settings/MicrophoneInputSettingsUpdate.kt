/*
 * Describes a partial change to microphone input, meaning whether it is enabled and how its audio
 * track settings change. Each part is optional and serialized through UpdateSerializer. Because
 * the class implements both Update and StateBoolean, one value can be used where either type is
 * expected.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class MicrophoneInputSettingsUpdate(
    @Serializable(with = UpdateSerializer::class)
    val isEnabled: Update<out StateBoolean>? = null,
    @Serializable(with = UpdateSerializer::class)
    val settings: Update<AudioMediaTrackSettingsUpdate>? = null
) : Update<MicrophoneInputSettingsUpdate>, StateBoolean {

    public class Builder {
        private var enabled: Update<out StateBoolean>? = null
        private var settings: Update<AudioMediaTrackSettingsUpdate>? = null

        public fun withEnabled(value: Update<out StateBoolean>): Builder {
            enabled = value
            return this
        }

        public fun withSettings(value: Update<AudioMediaTrackSettingsUpdate>): Builder {
            settings = value
            return this
        }

        public fun withEnabled(value: Boolean): Builder = apply { enabled = StateBoolean.from(value) }

        /**
         * The builder's enabled field becomes isEnabled, and any part never set stays null.
         */
        public fun build() = MicrophoneInputSettingsUpdate(
            isEnabled = enabled,
            settings = settings
        )
    }
}
