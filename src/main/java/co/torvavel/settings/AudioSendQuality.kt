/*
 * Audio send quality choices; each constant is itself an Update of this enum.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
enum class AudioSendQuality : Update<AudioSendQuality> {
    speech,
    music
}
