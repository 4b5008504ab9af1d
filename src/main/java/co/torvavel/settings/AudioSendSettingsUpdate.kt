/*
 * Holds a change to audio send settings: an optional channel configuration update and an optional
 * bit rate update, each written through UpdateSerializer.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AudioSendSettingsUpdate(
    val channelConfig: @Serializable(with = UpdateSerializer::class) Update<ChannelConfigUpdate>? = null,
    val bitRate: @Serializable(with = UpdateSerializer::class) Update<BitRate>? = null
) : Update<AudioSendSettingsUpdate> {
    class Builder {
        private var channelConfig: Update<ChannelConfigUpdate>? = null
        private var bitRate: Update<BitRate>? = null

        /**
         * Setters return the builder via apply so calls chain; build passes unset fields through
         * as null.
         */
        fun withChannelConfig(value: Update<ChannelConfigUpdate>) = apply { channelConfig = value }
        fun withBitrate(value: Update<BitRate>) = apply { bitRate = value }

        fun build() = AudioSendSettingsUpdate(
            channelConfig = channelConfig,
            bitRate = bitRate
        )
    }
}
