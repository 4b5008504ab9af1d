/*
 * Serializable ICE server entry: required URL list, optional username and credential.
 */
package co.torvavel.model.ice_config

import kotlinx.serialization.Serializable

@Serializable
data class IceServers(
    val username: String? = null,
    val credential: String? = null,
    val urls: List<String>,
)
