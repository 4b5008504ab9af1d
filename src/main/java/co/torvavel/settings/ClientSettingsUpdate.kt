/*
 * Describes a partial client settings change whose input and publishing parts are both optional
 * and default to null. They are serialized under the keys "inputs" and "publishing" through
 * UpdateSerializer. Builder holds the same two fields, and build passes them unchanged to the
 * constructor.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientSettingsUpdate(
    @SerialName("inputs")
    @Serializable(with = UpdateSerializer::class)
    val inputSettings: Update<InputSettingsUpdate>? = null,
    @SerialName("publishing")
    @Serializable(with = UpdateSerializer::class)
    val publishingSettings: Update<PublishingSettingsUpdate>? = null
) {
    /**
     * Setters can be called in any order, and a repeated call overwrites the earlier value. A part
     * that was never set stays null in the built object.
     */
    class Builder {
        private var inputSettings: Update<InputSettingsUpdate>? = null
        private var publishingSettings: Update<PublishingSettingsUpdate>? = null

        @Suppress("MemberVisibilityCanBePrivate")
        fun withInputSettings(value: Update<InputSettingsUpdate>): Builder = this.apply {
            inputSettings = value
        }

        @Suppress("MemberVisibilityCanBePrivate")
        fun withPublishingSettings(value: Update<PublishingSettingsUpdate>): Builder = this.apply {
            publishingSettings = value
        }

        /**
         * Each call creates a new instance, so one Builder can produce several updates.
         */
        fun build(): ClientSettingsUpdate {
            return ClientSettingsUpdate(
                inputSettings = inputSettings,
                publishingSettings = publishingSettings
            )
        }
    }
}
