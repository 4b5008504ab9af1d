/*
 * Serializable send permission kinds; kotlinx serializes each by its constant name.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
public enum class CanSendPermission {
    camera,
    microphone,
    screenVideo,
    screenAudio,
    customVideo,
    customAudio,
}
