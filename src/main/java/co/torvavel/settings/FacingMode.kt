/*
 * Serializable enum of four facing directions, with the lowercase-name warning suppressed.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumEntryName")
enum class FacingMode {
    user,
    environment,
    left,
    right,
}
