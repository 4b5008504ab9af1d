/*
 * Carries one error message to a listener's onError when invoked.
 */
package co.torvavel

internal class ErrorEvent(private val message: String) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onError(message)
    }
}
