/*
 * Device id constraint whose exact value is null when omitted.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceIdConstraint(
    val exact: String? = null
)
