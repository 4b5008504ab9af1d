/*
 * Builds a browser-style list of media devices from Android's audio device lists and the WebRTC
 * camera enumerator. Audio entries use the toString of AudioDeviceType constants as IDs, so each
 * entry stands for a route rather than a physical device. Each call lists, for input and then for
 * output: a speakerphone entry, then either a wired or a built-in entry, then a Bluetooth entry
 * only if one is present. Cameras follow.
 */
package co.torvavel.util

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.util.Log
import co.torvavel.model.AudioDeviceType
import co.torvavel.model.MediaDeviceInfo
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator

class DailyWebRTCDevicesManager(private val appContext: Context) {
    private val logTag = "WebRTCDevicesManager"
    /**
     * Camera2 is used when the platform supports it for this context, otherwise Camera1. The
     * choice is made once, at construction.
     */
    private val cameraEnumerator = createCameraEnumerator()
    val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private fun createCameraEnumerator(): CameraEnumerator {
        return if (Camera2Enumerator.isSupported(appContext)) {
            Camera2Enumerator(appContext)
        } else {
            Camera1Enumerator()
        }
    }

    /**
     * Always returns at least four audio entries. Example: with only a Bluetooth SCO headset
     * connected, the list is speakerphone, built-in mic, Bluetooth mic, speakerphone, phone
     * earpiece, Bluetooth speaker, then the cameras.
     */
    fun enumerateDevices(): List<MediaDeviceInfo> {
        val devices = ArrayList<MediaDeviceInfo>()

        val inputs = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)
        devices.add(
            MediaDeviceInfo(
                deviceId = AudioDeviceType.SPEAKERPHONE.toString(),
                groupId = "",
                kind = DeviceKind.AUDIO_INPUT.kind,
                label = "Built-in Speaker Microphone",
            )
        )

        // Only TYPE_WIRED_HEADSET counts on the input side, so plain wired headphones still
        // produce the built-in microphone entry.
        val isWiredHeadSet = inputs.any { it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET }
        if (isWiredHeadSet) {
            devices.add(
                MediaDeviceInfo(
                    deviceId = AudioDeviceType.WIRED.toString(),
                    groupId = "",
                    kind = DeviceKind.AUDIO_INPUT.kind,
                    label = "Wired Microphone"
                )
            )
        } else {
            devices.add(
                MediaDeviceInfo(
                    deviceId = AudioDeviceType.EARPIECE.toString(),
                    groupId = "",
                    kind = DeviceKind.AUDIO_INPUT.kind,
                    label = "Built-in Microphone"
                )
            )
        }

        // Only SCO counts here, while the output check below also accepts A2DP.
        val isBluetoothHeadSet = inputs.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
        if (isBluetoothHeadSet) {
            devices.add(
                MediaDeviceInfo(
                    deviceId = AudioDeviceType.BLUETOOTH.toString(),
                    groupId = "",
                    kind = DeviceKind.AUDIO_INPUT.kind,
                    label = "Bluetooth Microphone"
                )
            )
        }

        val outputs = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        devices.add(
            MediaDeviceInfo(
                deviceId = AudioDeviceType.SPEAKERPHONE.toString(),
                groupId = "",
                kind = DeviceKind.AUDIO_OUTPUT.kind,
                label = "Speakerphone"
            )
        )


        // Accepts the same two wired types that DailyAudioManager uses when routing.
        val isWiredHeadSetOutput = outputs.any {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
        }

        if (isWiredHeadSetOutput) {
            devices.add(
                MediaDeviceInfo(
                    deviceId = AudioDeviceType.WIRED.toString(),
                    groupId = "",
                    kind = DeviceKind.AUDIO_OUTPUT.kind,
                    label = "Wired headset"
                )
            )
        } else {
            devices.add(
                MediaDeviceInfo(
                    deviceId = AudioDeviceType.EARPIECE.toString(),
                    groupId = "",
                    kind = DeviceKind.AUDIO_OUTPUT.kind,
                    label = "Phone earpiece"
                )
            )
        }

        val isBluetoothHeadSetOutput = outputs.any {
            it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
            it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
        }
        if (isBluetoothHeadSetOutput) {
            devices.add(
                MediaDeviceInfo(
                    deviceId = AudioDeviceType.BLUETOOTH.toString(),
                    groupId = "",
                    kind = DeviceKind.AUDIO_OUTPUT.kind,
                    label = "Bluetooth speaker"
                )
            )
        }

        // A camera failure is logged, and the audio entries and any cameras already added are
        // still returned.
        try {
            for (deviceName in cameraEnumerator.deviceNames) {
                // Front is tested before back; a camera that reports neither is labelled external.
                val label = when {
                    cameraEnumerator.isFrontFacing(deviceName) -> "Front Camera"
                    cameraEnumerator.isBackFacing(deviceName) -> "Back Camera"
                    else -> "External Camera"
                }

                // The enumerator's device name also serves as the ID.
                val device = MediaDeviceInfo(
                    deviceId = deviceName,
                    // in WebRTC there is no way to find the combination of input audio/video
                    // so let's not add the group id
                    groupId = "",
                    kind = "videoinput",
                    label = label,
                )
                devices.add(device)
            }
        } catch (e: Exception) {
            Log.e(logTag, "Enumerate camera exception.", e)
        }

        return devices
    }

    /**
     * The values are the kind strings written to MediaDeviceInfo.kind, matching the browser
     * media-devices API.
     */
    enum class DeviceKind(val kind: String) {
        VIDEO_INPUT("videoinput"),
        AUDIO_INPUT("audioinput"),
        AUDIO_OUTPUT("audiooutput"),;
    }
}
