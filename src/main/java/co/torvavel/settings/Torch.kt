/*
 * Serializable update that carries one mutable, nullable torch flag, null by default.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class Torch(
    var torch: Boolean? = null
) : Update<Torch>
