/*
 * Carries one transcription error message to onTranscriptionError when invoked.
 */
package co.torvavel

internal class TranscriptionErrorEvent(
    private val message: String
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onTranscriptionError(message)
    }
}
