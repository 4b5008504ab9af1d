/*
 * Holds a partial camera input change: an optional enabled state and an optional video settings
 * update, each written through UpdateSerializer. The class is both an Update and a StateBoolean;
 * its Builder chains setters and build passes fields through, unset ones null.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
data class CameraInputSettingsUpdate(
    val isEnabled: @Serializable(with = UpdateSerializer::class) Update<StateBoolean>? = null,
    val settings: @Serializable(with = UpdateSerializer::class) Update<VideoMediaTrackSettingsUpdate>? = null
): Update<CameraInputSettingsUpdate>, StateBoolean {
    class Builder {
        private var isEnabled: Update<StateBoolean>? = null
        private var settings: Update<VideoMediaTrackSettingsUpdate>? = null

        fun withEnabled(value: Update<StateBoolean>) = apply { isEnabled = value }
        /**
         * Overload taking a plain Boolean, converted by StateBoolean.from before storing.
         */
        fun withEnabled(value: Boolean) = apply { isEnabled = StateBoolean.from(value) }
        fun withSettings(value: Update<VideoMediaTrackSettingsUpdate>) = apply { settings = value }

        fun build() = CameraInputSettingsUpdate(
            isEnabled = isEnabled,
            settings = settings
        )
    }
}
