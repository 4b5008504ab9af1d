/*
 * Bridges shared-context callbacks to a CallClient: each callback is posted to the client's
 * handler, and the companion functions then reset the audio route and notify native code on a
 * device change, or turn inputs off when the camera disconnects.
 */
package co.torvavel

import co.torvavel.context.CallClientSharedContext
import co.torvavel.model.CallState

class ContextClient(private val client: CallClient) : CallClientSharedContext.Client {

    override fun onDevicesChanged() {
        client.handler.post { notifyDevicesChanged(client) }
    }

    override fun onCameraDisconnected() {
        client.handler.post { disableInputs(client) }
    }

    companion object {

        fun notifyDevicesChanged(client: CallClient) {
            // The audio route is reset only while the call is joining or joined, and the native
            // notice below runs in every state.
            if(client.callState() in setOf(CallState.joined, CallState.joining)) {
                CallClientSharedContext.getAudioManager()?.configureDefaultAudioRoute()
            }

            // Like disableInputs, does nothing once the client is released and nativeHandle is null.
            client.nativeHandle?.let { nativeTriggerOnDeviceChange(it) }
        }

        fun disableInputs(client: CallClient) {
            client.nativeHandle?.also {
                client.setInputsEnabled(false)
            }
        }
    }
}
