/*
 * Captures input settings and forwards them to the listener's onInputsUpdated callback when
 * invoked.
 */
package co.torvavel

import co.torvavel.settings.InputSettings

internal class InputsUpdatedEvent(
    private val settings: InputSettings
)  : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onInputsUpdated(settings)
    }
}
