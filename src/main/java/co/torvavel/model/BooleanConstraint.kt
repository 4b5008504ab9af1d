/*
 * Serializable optional exact and ideal booleans, both defaulting to null.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class BooleanConstraint(val exact: Boolean? = null, val ideal: Boolean? = null)
