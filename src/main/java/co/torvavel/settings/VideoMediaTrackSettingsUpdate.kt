/*
 * Describes a change to video track settings as a set of optional per-field updates, each null
 * when not given. Each field is written through UpdateSerializer. Builder gathers the changes
 * through chained setters, and build copies them into the data class. The class implements Update
 * itself.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
data class VideoMediaTrackSettingsUpdate(
    @Serializable(with = UpdateSerializer::class) val deviceId: Update<Device>? = null,
    @Serializable(with = UpdateSerializer::class) val width: Update<Width>? = null,
    @Serializable(with = UpdateSerializer::class) val height: Update<Height>? = null,
    @Serializable(with = UpdateSerializer::class) val frameRate: Update<FrameRate>? = null,
    @Serializable(with = UpdateSerializer::class) val facingMode: Update<FacingModeUpdate>? = null,
    @Serializable(with = UpdateSerializer::class) val torch: Update<Torch>? = null,
    @Serializable(with = UpdateSerializer::class) val zoom: Update<ZoomRatio>? = null,
) : Update<VideoMediaTrackSettingsUpdate> {
    /**
     * Mutable collector; every field starts null and stays null unless its setter is called.
     */
    class Builder {
        private var deviceId: Update<Device>? = null
        private var width: Update<Width>? = null
        private var height: Update<Height>? = null
        private var frameRate: Update<FrameRate>? = null
        private var facingMode: Update<FacingModeUpdate>? = null
        /**
         * Torch and zoom are kept as their wrapper types, so their setters take plain values and
         * wrap them.
         */
        private var torch: Torch? = null
        private var zoom: ZoomRatio? = null

        /**
         * Each setter returns this builder through apply so calls chain; calling one twice keeps
         * the later value.
         */
        fun withDeviceId(value: Update<Device>) = apply { this.deviceId = value }
        fun withWidth(value: Update<Width>) = apply { this.width = value }
        fun withHeight(value: Update<Height>) = apply { this.height = value }
        fun withFrameRate(value: Update<FrameRate>) = apply { this.frameRate = value }
        fun withFacingMode(value: Update<FacingModeUpdate>) = apply { this.facingMode = value }
        fun withTorch(value: Boolean) = apply { this.torch = Torch(value) }
        fun withZoom(value: Double) = apply { this.zoom = ZoomRatio(value) }

        /**
         * Fields never set reach the update as null.
         */
        fun build() = VideoMediaTrackSettingsUpdate(
            deviceId = deviceId,
            width = width,
            height = height,
            frameRate = frameRate,
            facingMode = facingMode,
            torch = torch,
            zoom = zoom,
        )
    }
}
