/*
 * Pairs an enabled flag, named isEnabled when serialized, with custom track settings.
 */
package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomTrackInputSettings(
    @SerialName("isEnabled") val isEnabled: Boolean,
    val settings: CustomMediaTrackSettings
)
