/*
 * Serializable audio constraints, holding an optional device id constraint.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class AudioConstraints(
    val deviceId: DeviceIdConstraint? = null,
)
