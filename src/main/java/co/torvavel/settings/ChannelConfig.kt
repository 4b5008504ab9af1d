/*
 * Serializable channel layouts, which kotlinx serializes by their constant names.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
enum class ChannelConfig {
    mono,
    stereo,
}
