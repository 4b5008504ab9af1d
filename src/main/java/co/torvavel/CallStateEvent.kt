/*
 * Captures one call state, and invoking it with a listener forwards that state to
 * onCallStateUpdated.
 */
package co.torvavel

import co.torvavel.model.CallState

internal class CallStateEvent(private val state: CallState) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onCallStateUpdated(state)
    }
}
