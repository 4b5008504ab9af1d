/*
 * Chooses and applies the call audio route through the system AudioManager by switching Bluetooth
 * SCO and the speakerphone flag. The activeClients set links clientInActiveCall and
 * clientEndActiveCall: only the first client to join sets the communication mode and picks a
 * route, and only the last client to leave resets it. A device chosen with setAudioDevice is kept
 * in preferredAudioDevice. It takes priority over the default order (Bluetooth, then wired
 * headset, then speakerphone) while that device stays connected. Device add and remove events go
 * to the open onDevicesChanged hook until onDestroy unregisters the callback.
 */
package co.torvavel.util

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.util.Log
import co.torvavel.CallClient
import co.torvavel.model.AudioDeviceType

open class DailyAudioManager(appContext: Context) {
    private val logTag = "DailyAudioManager"
    /**
     * Because this is a set, adding the same client twice counts it once, and a single
     * clientEndActiveCall removes it.
     */
    private val activeClients = HashSet<CallClient>()
    /** System-provided audio manager for configuring audio devices */
    private val audioManager =
        appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Both kinds of change reach onDevicesChanged without the changed devices, so an override has
     * to query the current devices itself.
     */
    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
            onDevicesChanged()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
            onDevicesChanged()
        }
    }

    /**
     * Null means no preference, and configureDefaultAudioRoute then uses its own order.
     */
    private var preferredAudioDevice: AudioDeviceType? = null

    /**
     * Enabling starts SCO before setting the flag; disabling clears the flag before stopping SCO.
     */
    private fun setBluetoothScoEnabled(enabled: Boolean) {
        if (enabled) {
            audioManager.startBluetoothSco()
            audioManager.setBluetoothScoOn(true)
        } else {
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
        }
    }

    init {
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, null)
    }

    /**
     * Example: with no preference, and both a Bluetooth A2DP speaker and a wired headset
     * connected, Bluetooth wins because it is tested first. With only the headset, the
     * speakerphone goes off; with neither, it goes on.
     */
    fun configureDefaultAudioRoute() {
        audioManager ?: return
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

        val bluetoothDeviceTypes = intArrayOf(
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)

        val headsetDeviceTypes = intArrayOf(
            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES)

        val isBluetoothPlugged = devices.any { it.type in bluetoothDeviceTypes }
        val isHeadsetPlugged = devices.any { it.type in headsetDeviceTypes }

        // A preference is used only while its device is connected, so a WIRED choice falls through
        // to the branches below once the headset is unplugged, though the preference stays stored.
        if (isThePreferredAudioDeviceAvailable(isBluetoothPlugged, isHeadsetPlugged)) {
            // we have to change the speaker to make sure we use the preferredAudioDevice
            setAudioDevice(preferredAudioDevice.toString())
        } else if (isBluetoothPlugged) {
            Log.d(logTag, "configureDefaultAudioRoute, isBluetoothPlugged: $isBluetoothPlugged")
            setBluetoothScoEnabled(true)
            audioManager.isSpeakerphoneOn = false
        } else {
            Log.d(logTag, "configureDefaultAudioRoute, isHeadSetPlugged: $isHeadsetPlugged")
            setBluetoothScoEnabled(false)
            audioManager.isSpeakerphoneOn = !isHeadsetPlugged
        }
    }

    /**
     * Reads the live flags rather than preferredAudioDevice. SCO on beats speakerphone on, and
     * with both off a connected wired headset separates WIRED from EARPIECE.
     */
    fun getAudioDevice(): String {
        audioManager ?: return "Unsupported Android version"
        return when {
            audioManager.isBluetoothScoOn -> AudioDeviceType.BLUETOOTH
            audioManager.isSpeakerphoneOn -> AudioDeviceType.SPEAKERPHONE
            else -> {
                val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                val headsetDeviceTypes = intArrayOf(
                    AudioDeviceInfo.TYPE_WIRED_HEADSET,
                    AudioDeviceInfo.TYPE_WIRED_HEADPHONES)

                val isHeadsetPlugged = devices.any { it.type in headsetDeviceTypes }
                if (isHeadsetPlugged) {
                    AudioDeviceType.WIRED
                } else {
                    AudioDeviceType.EARPIECE
                }
            }
        }.toString()
    }

    /**
     * Later clients join the route that is already set.
     */
    fun clientInActiveCall(client: CallClient) {
        if (activeClients.isEmpty()) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            configureDefaultAudioRoute()
        }
        activeClients.add(client)
    }

    /**
     * A client that is not in the set changes nothing. The reset below leaves preferredAudioDevice
     * in place, so the next call still honours it.
     */
    fun clientEndActiveCall(client: CallClient) {
        if (activeClients.isEmpty()) return
        activeClients.remove(client)

        if (activeClients.isEmpty()) {
            audioManager.mode = AudioManager.MODE_NORMAL
            setBluetoothScoEnabled(false)
            audioManager.isSpeakerphoneOn = false
        }
    }

    /**
     * With no preference set, this returns without touching the route.
     */
    fun restoreToDefaultAudioRoute() {
        if (preferredAudioDevice == null) return
        preferredAudioDevice = null
        configureDefaultAudioRoute()
    }

    /**
     * A null preference gives false. WIRED and BLUETOOTH need their device connected, and any
     * other type counts as always available.
     */
    fun isThePreferredAudioDeviceAvailable(
        isBluetoothPlugged: Boolean,
        isHeadsetPlugged: Boolean
    ): Boolean {
        val isAvailable = preferredAudioDevice?.let {
            when (it) {
                AudioDeviceType.WIRED -> isHeadsetPlugged
                AudioDeviceType.BLUETOOTH -> isBluetoothPlugged
                else -> true
            }
        } ?: false

        Log.d(logTag, "isThePreferredAudioDeviceAvailable(preferredAudioDevice=$preferredAudioDevice, isAvailable=$isAvailable)")
        return isAvailable
    }

    fun setAudioDevice(deviceId: String) {
        Log.d(logTag, "setAudioDevice(audioDeviceType=$deviceId)")
        // valueOf throws IllegalArgumentException for a name that is not a constant, before any
        // state changes. Storing the preference first lets later configureDefaultAudioRoute calls
        // honour it.
        preferredAudioDevice = AudioDeviceType.valueOf(deviceId)

        when (preferredAudioDevice) {
            AudioDeviceType.SPEAKERPHONE -> {
                setBluetoothScoEnabled(false)
                audioManager.isSpeakerphoneOn = true
            }
            AudioDeviceType.BLUETOOTH -> {
                audioManager.isSpeakerphoneOn = false
                setBluetoothScoEnabled(true)
            }
            AudioDeviceType.WIRED, AudioDeviceType.EARPIECE -> {
                setBluetoothScoEnabled(false)
                audioManager.isSpeakerphoneOn = false
            }
            else -> {
                // The constant is still stored as the preference but routing is left unchanged.
                Log.e(logTag, "Invalid audio device selection")
            }
        }
    }

    fun onDestroy() {
        audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)
    }

    /**
     * Runs on every device add or remove; it is empty here, so the route is not re-evaluated
     * unless a subclass does it.
     */
    open fun onDevicesChanged() {
    }
}
