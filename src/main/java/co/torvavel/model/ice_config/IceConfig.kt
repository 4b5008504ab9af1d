/*
 * Serializable ICE server list with an optional placement, absent by default.
 */
package co.torvavel.model.ice_config

import kotlinx.serialization.Serializable

@Serializable
internal data class IceConfig(
    val placement: IceConfigPlacement? = null,
    val iceServers: List<IceServers>
)
