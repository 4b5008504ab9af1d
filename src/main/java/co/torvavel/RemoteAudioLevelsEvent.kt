/*
 * Holds a map from participant ids to audio levels and hands the whole map to
 * onRemoteParticipantsAudioLevel.
 */
package co.torvavel

import co.torvavel.model.ParticipantId

internal class RemoteAudioLevelsEvent(
    private val audioLevels: Map<ParticipantId, Float>
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onRemoteParticipantsAudioLevel(audioLevels)
    }
}
