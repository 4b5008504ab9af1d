/*
 * Serializable screen video input settings, holding only a required enabled flag.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class ScreenVideoInputSettings(
    val isEnabled: Boolean
)
