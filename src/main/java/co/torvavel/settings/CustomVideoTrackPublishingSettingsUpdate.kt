/*
 * Serializable update of a custom video track's publishing state and send settings, each an
 * optional Update written through UpdateSerializer and null by default. Builder collects values
 * through chained setters, each returning the same builder, and build passes them into the data
 * class.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
data class CustomVideoTrackPublishingSettingsUpdate(
    @Serializable(with = UpdateSerializer::class)
    val isPublishing: Update<StateBoolean>? = null,
    @Serializable(with = UpdateSerializer::class)
    val sendSettings: Update<VideoSendSettingsUpdate>? = null,
) {
    class Builder {
        private var publishing: Update<StateBoolean>? = null
        private var sendSettings: Update<VideoSendSettingsUpdate>? = null

        fun withPublishing(value: Update<StateBoolean>): Builder {
            this.publishing = value
            return this
        }

        /**
         * This Boolean overload stores StateBoolean.from's result. A later call to either
         * withPublishing overload replaces the earlier value.
         */
        fun withPublishing(publishing: Boolean): Builder {
            this.publishing = StateBoolean.from(publishing)
            return this
        }

        fun withSendSettings(value: Update<VideoSendSettingsUpdate>): Builder {
            this.sendSettings = value
            return this
        }

        /**
         * A field never set reaches the constructor as null, matching its default.
         */
        fun build(): CustomVideoTrackPublishingSettingsUpdate {
            return CustomVideoTrackPublishingSettingsUpdate(
                isPublishing = publishing,
                sendSettings = sendSettings,
            )
        }
    }
}
