/*
 * Describes a partial change to audio track settings, assembled through Builder; the device change
 * is encoded by UpdateSerializer.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AudioMediaTrackSettingsUpdate(
    @Serializable(with = UpdateSerializer::class)
    val deviceId: Update<Device>? = null
) : Update<AudioMediaTrackSettingsUpdate> {
    class Builder {
        /**
         * Stays null when withDeviceId is never called, so build leaves it unset.
         */
        private var deviceId: Update<Device>? = null

        /**
         * Returns this builder, so calls chain before build.
         */
        fun withDeviceId(value: Update<Device>) = also {
            deviceId = value
        }

        fun build() = AudioMediaTrackSettingsUpdate(deviceId)
    }
}
