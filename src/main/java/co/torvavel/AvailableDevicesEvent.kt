/*
 * Captures one set of available devices and delivers it to the listener's
 * onAvailableDevicesUpdated callback when invoked.
 */
package co.torvavel

import co.torvavel.model.AvailableDevices

internal class AvailableDevicesEvent(
    private val devices: AvailableDevices
)  : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onAvailableDevicesUpdated(devices)
    }
}
