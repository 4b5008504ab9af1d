/*
 * Serializable audio track settings; an omitted deviceId decodes as null.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class AudioMediaTrackSettings(
    val deviceId: String? = null
)
