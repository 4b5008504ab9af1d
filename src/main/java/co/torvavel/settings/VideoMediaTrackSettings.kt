/*
 * Serializable snapshot of a video track's current settings; only deviceId may be omitted,
 * defaulting to null.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class VideoMediaTrackSettings(
    val deviceId: String? = null,
    val width: Int,
    val height: Int,
    val frameRate: Int,
    val facingMode: FacingMode,
    val torch: Boolean,
    val zoom: Double,
)
