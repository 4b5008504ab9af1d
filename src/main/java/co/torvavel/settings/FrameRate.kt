/*
 * An optional frame rate as a serializable update, null by default.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class FrameRate constructor(var frameRate: Int? = null) : Update<FrameRate>
