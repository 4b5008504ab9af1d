/*
 * Serializable enum of two facing modes, each usable directly as an Update.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumEntryName")
enum class FacingModeUpdate : Update<FacingModeUpdate> {
    user,
    environment,
}
