/*
 * Captures one transcription message payload and delivers it to onTranscriptionMessage on the
 * given listener.
 */
package co.torvavel

import co.torvavel.model.transcription.TranscriptionMessageData

internal class TranscriptionMessageEvent(
    private val data: TranscriptionMessageData
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onTranscriptionMessage(data)
    }
}
