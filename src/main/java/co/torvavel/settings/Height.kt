/*
 * An optional height as a serializable update, null by default.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class Height constructor(var height: Int? = null) : Update<Height>
