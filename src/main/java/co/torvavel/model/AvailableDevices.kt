/*
 * Serializable device lists by kind, with an id lookup in the audio list.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class AvailableDevices(val camera: List<MediaDeviceInfo>, val microphone: List<MediaDeviceInfo>,
                            val speaker: List<MediaDeviceInfo>, val audio: List<MediaDeviceInfo>) {
    fun findAudioDevice(deviceType: AudioDeviceType): MediaDeviceInfo? {
        // Matches ids against deviceType.toString(); the first match wins, and null means none
        // matched.
        return this.audio.firstOrNull { it.deviceId == deviceType.toString() }
    }
}
