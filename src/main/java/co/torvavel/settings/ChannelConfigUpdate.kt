/*
 * Channel layout usable as an Update value, implementing Update of itself.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
enum class ChannelConfigUpdate : Update<ChannelConfigUpdate> {
    mono,
    stereo,
}
