/*
 * Keeps a cached copy of the call client's state so callers can read it synchronously without
 * querying the native layer. The init block seeds inputs, publishing, devices, participants,
 * subscription profiles and network stats from the client's native getters once. After that, each
 * on* handler overwrites its field when the matching event arrives. Participants are held in an
 * id-keyed map, and the local participant is also tracked on its own. The participant handlers
 * keep the map in line with the local participant when its id changes. participants() hands out a
 * snapshot rather than the live map.
 */
package co.torvavel.util

import android.util.Log
import co.torvavel.CallClient
import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallConfiguration
import co.torvavel.model.CallState
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.Participants
import co.torvavel.settings.InputSettings
import co.torvavel.settings.PublishingSettings
import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettings

// Class that keeps a simple representation of the call client internal state,
// allowing for synchronous access to it.
internal class CallClientGetterState(callClient: CallClient) {
    /**
     * Holds the local participant under its id as well, so calls to participants() and the
     * call-left reset both see it.
     */
    private val participantMap = HashMap<ParticipantId, Participant>()
    private var localParticipant: Participant
    var activeSpeaker: Participant? = null
    var participantCounts: ParticipantCounts
    var callState = CallState.initialized
    var callConfiguration: CallConfiguration? = null
    var localAudioLevel: Float = 0f
    var subscriptions: Map<ParticipantId, SubscriptionSettings> = mapOf()
    var subscriptionProfiles: Map<SubscriptionProfile, MediaSubscriptionSettings>
    var participantsAudioLevel: Map<ParticipantId, Float> = mapOf()
    var inputs: InputSettings
    var publishing: PublishingSettings
    var availableDevices: AvailableDevices
    var networkStats: NetworkStats?

    init {
        inputs = callClient.inputsNative()
        publishing = callClient.publishingNative()
        availableDevices = callClient.availableDevicesNative()

        val participants: Participants = callClient.participantsNative()
        localParticipant = participants.local
        participantMap.putAll(participants.all)

        subscriptionProfiles = callClient.subscriptionProfilesNative()
        // Starts at zero counts rather than reading from the client, and stays that way until
        // onParticipantCountsUpdated runs.
        participantCounts = ParticipantCounts(0, 0)
        networkStats = callClient.getNetworkStatsNative()
    }

    fun onActiveSpeakerChanged(participant: Participant?) {
        activeSpeaker = participant
    }

    fun onAvailableDevicesUpdated(newAvailableDevices: AvailableDevices) {
        availableDevices = newAvailableDevices
    }

    /**
     * The call state is always stored, but the configuration and participants change only on
     * joined or left. Every other state leaves them as they were.
     */
    fun onCallStateUpdated(newCallState: CallState, newConfiguration: CallConfiguration?) {
        callState = newCallState
        when (newCallState) {
            CallState.joined -> {
                callConfiguration = newConfiguration
            }
            // After leaving, only the local participant is kept in the map. This keeps
            // participants() consistent with the separately held localParticipant.
            CallState.left -> {
                participantMap.clear()
                participantMap[localParticipant.id] = localParticipant
                callConfiguration = null
            }
            else -> {
                // Do nothing
            }
        }
    }

    fun onInputsUpdated(newInputs: InputSettings) {
        inputs = newInputs
    }

    fun onLocalAudioLevel(audioLevel: Float) {
        localAudioLevel = audioLevel
    }

    fun onNetworkStatsUpdated(newNetworkStats: NetworkStats) {
        networkStats = newNetworkStats
    }

    fun onParticipantCountsUpdated(newParticipantCounts: ParticipantCounts) {
        participantCounts = newParticipantCounts
    }

    fun onParticipantJoined(participant: Participant) {
        // A local participant with a new id replaces the old local entry instead of sitting next
        // to it. For example, if the local id is A and a local join arrives with id B, the handler
        // removes A, stores B, and then sets localParticipant to B.
        if (participant.info.isLocal && participant.id != localParticipant.id) {
            Log.i(
                "CallClientGetterState",
                "onParticipantJoined: Local participant ID changed to ${participant.id}"
            )
            participantMap.remove(localParticipant.id)
            participantMap[participant.id] = participant
        } else {
            // put returns the previous value, so a non-null result means a remote participant
            // joined twice. The entry is still overwritten with the newer data.
            if (participantMap.put(participant.id, participant) != null && !participant.info.isLocal) {
                Log.e(
                    "CallClientGetterState",
                    "Got onParticipantJoined for existing participant ${participant.id}"
                )
            }
        }
        // The local participant is refreshed on every local event, whether or not its id changed.
        if (participant.info.isLocal) {
            localParticipant = participant
        }
    }

    fun onParticipantLeft(participant: Participant) {
        // The removal happens either way, and an unknown id is only logged.
        if (participantMap.remove(participant.id) == null) {
            Log.e(
                "CallClientGetterState",
                "Got onParticipantLeft for non-existent participant ${participant.id}"
            )
        }
    }

    fun onParticipantUpdated(participant: Participant) {
        if (participant.info.isLocal && participant.id != localParticipant.id) {
            Log.i(
                "CallClientGetterState",
                "onParticipantUpdated: Local participant ID changed to ${participant.id}"
            )
            participantMap.remove(localParticipant.id)
            participantMap[participant.id] = participant
        } else {
            // An update for an unknown id is logged, but it still inserts the participant.
            if (participantMap.put(participant.id, participant) == null) {
                Log.e(
                    "CallClientGetterState",
                    "Got onParticipantUpdated for non-existent participant ${participant.id}"
                )
            }
        }
        if (participant.info.isLocal) {
            localParticipant = participant
        }
    }

    fun onPublishingUpdated(newPublishing: PublishingSettings) {
        publishing = newPublishing
    }

    fun onRemoteParticipantsAudioLevel(newParticipantsAudioLevel: Map<ParticipantId, Float>) {
        participantsAudioLevel = newParticipantsAudioLevel
    }

    fun onSubscriptionProfilesUpdated(newSubscriptionProfiles: Map<SubscriptionProfile, MediaSubscriptionSettings>) {
        subscriptionProfiles = newSubscriptionProfiles
    }

    fun onSubscriptionsUpdated(newSubscriptions: Map<ParticipantId, SubscriptionSettings>) {
        subscriptions = newSubscriptions
    }

    fun participants(): Participants {
        // Copies the map so that later events do not change what the caller received. The
        // Participant objects themselves are shared, not copied.
        return Participants(localParticipant, HashMap(participantMap))
    }
}
