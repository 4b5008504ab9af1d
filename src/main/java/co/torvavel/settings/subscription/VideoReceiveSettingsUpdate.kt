/*
 * Describes a partial change to receive settings whose maxQuality, null unless set, is encoded
 * through UpdateSerializer. Builder gathers it via chained calls, and build copies the current
 * value into a new update.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import co.torvavel.settings.VideoMaxQualityUpdate
import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
data class VideoReceiveSettingsUpdate (
    val maxQuality: @Serializable(with = UpdateSerializer::class) Update<VideoMaxQualityUpdate>? = null,
) : Update<VideoReceiveSettingsUpdate> {
    class Builder {
        var maxQuality: Update<VideoMaxQualityUpdate>? = null

        fun build(): VideoReceiveSettingsUpdate {
            return VideoReceiveSettingsUpdate(
                maxQuality = maxQuality
            )
        }

        /**
         * Overwrites any earlier value and returns this builder for chaining.
         */
        fun withMaxQuality(value: Update<VideoMaxQualityUpdate>): Builder {
            maxQuality = value
            return this
        }
    }
}
