/*
 * Serializable update wrapping one mutable nullable integer bit rate, null by default.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class BitRate(var bitRate: Int? = null) : Update<BitRate>
