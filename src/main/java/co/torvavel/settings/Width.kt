/*
 * Serializable holder of an optional integer width, null by default, typed as Update<Width>.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class Width(var width: Int? = null) : Update<Width>
