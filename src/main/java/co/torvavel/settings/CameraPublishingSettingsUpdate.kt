/*
 * Partial update to camera publishing settings in which both fields default to null, so any field
 * left unset stays null. The nested Builder collects the fields and passes them to the internal
 * constructor in build.
 */
package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@ExposedCopyVisibility
data class CameraPublishingSettingsUpdate internal constructor(
    @SerialName("isPublishing") val isPublishing: Update<StateBoolean>? = null,
    val sendSettings: Update<VideoSendSettingsUpdate>? = null
) : Update<CameraPublishingSettingsUpdate> {
    class Builder {
        private var publishing: Update<StateBoolean>? = null
        private var sendSettings: Update<VideoSendSettingsUpdate>? = null

        /**
         * Converts the plain Boolean through StateBoolean.from, and a later withPublishing call
         * overwrites the earlier value.
         */
        fun withPublishing(value: Boolean) = apply { publishing = StateBoolean.from(value) }
        fun withPublishing(value: Update<StateBoolean>) = apply { publishing = value }
        fun withSendSettings(value: Update<VideoSendSettingsUpdate>) = apply { sendSettings = value }
        fun build() = CameraPublishingSettingsUpdate(publishing, sendSettings)
    }
}
