/*
 * Describes a serializable update to screen video publishing with two optional fields, each null
 * by default; the Builder collects them through chained apply calls that return the same builder,
 * and build passes both to the constructor.
 */
package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScreenVideoPublishingSettingsUpdate(
    @SerialName("isPublishing") val isPublishing: Update<out StateBoolean>? = null,
    @SerialName("sendSettings") val sendSettings: Update<VideoSendSettingsUpdate>? = null
) : Update<ScreenVideoPublishingSettingsUpdate> {

    class Builder {
        private var publishing: Update<out StateBoolean>? = null
        private var sendSettings: Update<VideoSendSettingsUpdate>? = null

        fun withPublishing(value: Update<out StateBoolean>) = apply { this.publishing = value }
        /**
         * Converts the Boolean through StateBoolean.from; calling either overload again replaces
         * the earlier value.
         */
        fun withPublishing(value: Boolean) = apply {
            this.publishing = StateBoolean.from(value)
        }

        fun withSendSettings(value: Update<VideoSendSettingsUpdate>) =
            apply { this.sendSettings = value }

        /**
         * Any field that was never set stays null in the built update.
         */
        fun build(): ScreenVideoPublishingSettingsUpdate {
            return ScreenVideoPublishingSettingsUpdate(publishing, sendSettings)
        }
    }
}
