/*
 * Enumerates ICE config placements, serialized by the lowercase names front, back and replace.
 */
package co.torvavel.model.ice_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class IceConfigPlacement {
    @SerialName("front") Front,
    @SerialName("back") Back,
    @SerialName("replace") Replace
}
