/*
 * Facing-mode constraint holding an optional ideal FacingMode, null when omitted.
 */
package co.torvavel.model

import co.torvavel.settings.FacingMode
import kotlinx.serialization.Serializable

@Serializable
data class FacingModeConstraint(
    val ideal: FacingMode? = null
)
