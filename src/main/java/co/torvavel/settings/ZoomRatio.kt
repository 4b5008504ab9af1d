/*
 * Serializable holder of an optional double zoom ratio, null by default, typed as
 * Update<ZoomRatio>.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class ZoomRatio(var zoomRatio: Double? = null) : Update<ZoomRatio>
