/*
 * Serializable client settings grouping input and publishing settings; the constructor is
 * module-internal.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
@ExposedCopyVisibility
data class ClientSettings internal constructor(
    val inputSettings: InputSettings,
    val publishingSettings: PublishingSettings,
)
