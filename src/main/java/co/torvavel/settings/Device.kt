/*
 * Serializable device update with an optional id, acting as its own Update type.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class Device(val id: String? = null) : Update<Device>
