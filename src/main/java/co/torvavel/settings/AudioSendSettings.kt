/*
 * Serializable audio send settings: channelConfig is required, while an omitted bitRate decodes as
 * null.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class AudioSendSettings(
    val channelConfig: ChannelConfig,
    val bitRate: Int? = null
)
