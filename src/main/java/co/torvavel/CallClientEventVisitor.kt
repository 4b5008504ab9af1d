/*
 * Receives call events from the native layer and applies each one to the client's cached state,
 * then forwards it to the registered listeners. Most state-bearing events follow the same order:
 * the shared getterState is updated while holding its lock, the lock is released, and only then
 * are the listeners invoked. Events that carry no cached state (errors, app messages, recording,
 * transcription, live streaming) go straight to the listeners. Request completions are handed to
 * postToUserThread, which then resolves the pending callback registered under the request id.
 */
package co.torvavel

import co.torvavel.event.DailyEventVisitor
import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallConfiguration
import co.torvavel.model.CallState
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantLeftReason
import co.torvavel.model.RequestError
import co.torvavel.model.RequestId
import co.torvavel.model.RequestResultWithData
import co.torvavel.model.livestream.LiveStreamStatus
import co.torvavel.model.recording.RecordingStatus
import co.torvavel.model.streaming.StreamId
import co.torvavel.model.transcription.TranscriptionMessageData
import co.torvavel.model.transcription.TranscriptionStatus
import co.torvavel.settings.InputSettings
import co.torvavel.settings.PublishingSettings
import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettings
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import java.util.Collections

/**
 * Holds no state of its own; every handler reads or writes through the client it was built with,
 * so a single instance serves that client.
 */
internal class CallClientEventVisitor(val client: CallClient) : DailyEventVisitor {
    override fun onRequestCompleted(
        requestId: RequestId,
        error: RequestError?,
        data: JsonElement?
    ) {
        // The result is not delivered inline but handed to postToUserThread, which later runs
        // deliverRequestResult to match requestId against the client's pending request callbacks.
        client.postToUserThread {
            deliverRequestResult(client, requestId, error, data)
        }
    }

    override fun onError(message: String) {
        client.invokeCallbackOnListeners { it.onError(message) }
    }

    override fun onLocalAudioLevel(audioLevel: Float) {
        // Locking on getterState itself serializes this write with the other handlers here that
        // touch the same cached state.
        synchronized(client.getterState) {
            client.getterState.value.onLocalAudioLevel(audioLevel)
        }
        client.invokeCallbackOnListeners { it.onLocalAudioLevel(audioLevel) }
    }

    override fun onRemoteParticipantsAudioLevel(participantsAudioLevel: Map<ParticipantId, Float>) {
        // Both the cached state and every listener receive this one read-only view, so none of
        // them can change the map through it; as a view, it still reflects any later change made
        // to the original map.
        val unmodifiableParticipantsAudioLevel = Collections.unmodifiableMap(participantsAudioLevel)
        synchronized(client.getterState) {
            client.getterState.value.onRemoteParticipantsAudioLevel(unmodifiableParticipantsAudioLevel)
        }
        client.invokeCallbackOnListeners { it.onRemoteParticipantsAudioLevel(unmodifiableParticipantsAudioLevel) }
    }

    override fun onParticipantCountsUpdated(newParticipantCounts: ParticipantCounts) {
        synchronized(client.getterState) {
            client.getterState.value.onParticipantCountsUpdated(newParticipantCounts)
        }
        client.invokeCallbackOnListeners { it.onParticipantCountsUpdated(newParticipantCounts) }
    }

    override fun onParticipantJoined(participant: Participant) {
        synchronized(client.getterState) {
            client.getterState.value.onParticipantJoined(participant)
        }
        client.invokeCallbackOnListeners { it.onParticipantJoined(participant) }
    }

    override fun onParticipantUpdated(participant: Participant) {
        synchronized(client.getterState) {
            client.getterState.value.onParticipantUpdated(participant)
        }
        client.invokeCallbackOnListeners { it.onParticipantUpdated(participant) }
    }

    /**
     * The leave reason reaches only the listeners; the cached state is updated from the
     * participant alone.
     */
    override fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason) {
        synchronized(client.getterState) {
            client.getterState.value.onParticipantLeft(participant)
        }
        client.invokeCallbackOnListeners { it.onParticipantLeft(participant, reason) }
    }

    /**
     * The configuration is stored in the cached state but listeners receive only the new call
     * state.
     */
    override fun onCallStateUpdated(state: CallState, configuration: CallConfiguration?) {
        synchronized(client.getterState) {
            client.getterState.value.onCallStateUpdated(state, configuration)
        }
        client.invokeCallbackOnListeners { it.onCallStateUpdated(state) }
    }

    override fun onNetworkStatsUpdated(newNetworkStats: NetworkStats) {
        synchronized(client.getterState) {
            client.getterState.value.onNetworkStatsUpdated(newNetworkStats)
        }
        client.invokeCallbackOnListeners { it.onNetworkStatsUpdated(newNetworkStats) }
    }

    override fun onInputsUpdated(inputSettings: InputSettings) {
        synchronized(client.getterState) {
            val state = client.getterState.value
            // This check must run before state.onInputsUpdated, because it compares the old cached
            // screen-video flag with the incoming one. Screen video is disposed only on an
            // enabled-to-disabled change: true then false disposes, while true then true or false
            // then false do not.
            if (state.inputs.screenVideo.isEnabled && !inputSettings.screenVideo.isEnabled) {
                CallClient.disposeScreenVideo()
            }
            state.onInputsUpdated(inputSettings)
        }
        client.invokeCallbackOnListeners { it.onInputsUpdated(inputSettings) }
    }

    override fun onPublishingUpdated(publishingSettings: PublishingSettings) {
        synchronized(client.getterState) {
            client.getterState.value.onPublishingUpdated(publishingSettings)
        }
        client.invokeCallbackOnListeners { it.onPublishingUpdated(publishingSettings) }
    }

    override fun onSubscriptionsUpdated(subscriptionSettings: Map<ParticipantId, SubscriptionSettings>) {
        synchronized(client.getterState) {
            client.getterState.value.onSubscriptionsUpdated(subscriptionSettings)
        }
        client.invokeCallbackOnListeners { it.onSubscriptionsUpdated(subscriptionSettings) }
    }

    override fun onSubscriptionProfilesUpdated(subscriptionProfileSettings: Map<SubscriptionProfile, MediaSubscriptionSettings>) {
        synchronized(client.getterState) {
            client.getterState.value.onSubscriptionProfilesUpdated(subscriptionProfileSettings)
        }
        client.invokeCallbackOnListeners { it.onSubscriptionProfilesUpdated(subscriptionProfileSettings) }
    }

    /**
     * App messages are not cached; the payload is re-encoded to a JSON string with the client's
     * serializer before listeners see it, so a null payload arrives as the text null.
     */
    override fun onAppMessage(msgData: JsonElement?, from: ParticipantId) {
        val data = client.serializer.encodeToString<JsonElement?>(msgData)
        client.invokeCallbackOnListeners { it.onAppMessage(data, from) }
    }

    override fun onActiveSpeakerChanged(participant: Participant?) {
        synchronized(client.getterState) {
            client.getterState.value.onActiveSpeakerChanged(participant)
        }
        client.invokeCallbackOnListeners { it.onActiveSpeakerChanged(participant) }
    }

    override fun onAvailableDevicesUpdated(availableDevices: AvailableDevices) {
        synchronized(client.getterState) {
            client.getterState.value.onAvailableDevicesUpdated(availableDevices)
        }
        client.invokeCallbackOnListeners { it.onAvailableDevicesUpdated(availableDevices) }
    }

    /**
     * Recording, transcription and live-stream events below update no cached state and are
     * forwarded to listeners unchanged.
     */
    override fun onRecordingStarted(status: RecordingStatus) {
        client.invokeCallbackOnListeners { it.onRecordingStarted(status) }
    }

    override fun onRecordingStopped(streamId: StreamId) {
        client.invokeCallbackOnListeners { it.onRecordingStopped(streamId) }
    }

    override fun onRecordingError(
        streamId: StreamId,
        error: String
    ) {
        client.invokeCallbackOnListeners { it.onRecordingError(streamId, error) }
    }

    override fun onTranscriptionStarted(status: TranscriptionStatus) {
        client.invokeCallbackOnListeners { it.onTranscriptionStarted(status) }
    }

    override fun onTranscriptionStopped(stoppedBy: ParticipantId?, stoppedByError: Boolean) {
        client.invokeCallbackOnListeners { it.onTranscriptionStopped(stoppedBy, stoppedByError) }
    }

    override fun onTranscriptionError(message: String) {
        client.invokeCallbackOnListeners { it.onTranscriptionError(message) }
    }

    override fun onTranscriptionMessage(message: TranscriptionMessageData) {
        client.invokeCallbackOnListeners { it.onTranscriptionMessage(message) }
    }

    override fun onLiveStreamStarted(status: LiveStreamStatus) {
        client.invokeCallbackOnListeners { it.onLiveStreamStarted(status) }
    }

    override fun onLiveStreamStopped(streamId: StreamId) {
        client.invokeCallbackOnListeners { it.onLiveStreamStopped(streamId) }
    }

    override fun onLiveStreamError(streamId: StreamId, error: String) {
        client.invokeCallbackOnListeners { it.onLiveStreamError(streamId, error) }
    }

    override fun onLiveStreamWarning(streamId: StreamId, msg: String) {
        client.invokeCallbackOnListeners { it.onLiveStreamWarning(streamId, msg) }
    }

    companion object {
        private fun deliverRequestResult(
            client: CallClient,
            requestId: RequestId, error: RequestError?, data: JsonElement?
        ) {
            // Error and data are both nullable and are wrapped together unchanged, leaving it to
            // the stored callback to tell success from failure.
            client.requestCallbacks.onCallbackReceived(requestId, RequestResultWithData(error, data))
        }
    }
}
