/*
 * Carries one local audio level value to onLocalAudioLevel when invoked.
 */
package co.torvavel

internal class LocalAudioLevelEvent(
    private val level: Float
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onLocalAudioLevel(level)
    }
}
