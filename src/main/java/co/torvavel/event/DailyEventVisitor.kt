/*
 * Declares the callbacks through which call engine events reach the app, each carrying that
 * event's decoded payload as model or settings types. It is an interface with no default bodies,
 * so an implementation must override every callback, including those it ignores. Participant-keyed
 * data such as audio levels and subscriptions arrives as a whole map in one callback.
 */
package co.torvavel.event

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
import kotlinx.serialization.json.JsonElement

/**
 * One callback per engine event kind; DailyEventBase.visit calls the one for its event.
 */
interface DailyEventVisitor {
    /**
     * error and data are typed as separately nullable, so a handler checks each of them on its
     * own.
     */
    fun onRequestCompleted(requestId: RequestId, error: RequestError?, data: JsonElement?)
    fun onError(message: String)
    fun onLocalAudioLevel(audioLevel: Float)
    /**
     * One callback carries the levels of every participant present in the map.
     */
    fun onRemoteParticipantsAudioLevel(participantsAudioLevel: Map<ParticipantId, Float>)
    fun onParticipantCountsUpdated(newParticipantCounts: ParticipantCounts)
    fun onParticipantJoined(participant: Participant)
    fun onParticipantUpdated(participant: Participant)
    fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason)
    /**
     * configuration is nullable, so a state change can arrive without one.
     */
    fun onCallStateUpdated(state: CallState, configuration: CallConfiguration?)
    fun onNetworkStatsUpdated(newNetworkStats: NetworkStats)
    fun onInputsUpdated(inputSettings: InputSettings)
    fun onPublishingUpdated(publishingSettings: PublishingSettings)
    fun onSubscriptionsUpdated(subscriptionSettings: Map<ParticipantId, SubscriptionSettings>)
    fun onSubscriptionProfilesUpdated(subscriptionProfileSettings: Map<SubscriptionProfile, MediaSubscriptionSettings>)
    /**
     * The message data may be null, but the sender id is always given.
     */
    fun onAppMessage(msgData: JsonElement?, from: ParticipantId)
    /**
     * participant is nullable, so this callback can arrive with no speaker.
     */
    fun onActiveSpeakerChanged(participant: Participant?)
    fun onAvailableDevicesUpdated(availableDevices: AvailableDevices)
    fun onRecordingStarted(status: RecordingStatus)
    /**
     * Stop and error callbacks identify a recording only by its StreamId, while the start callback
     * gets a full status.
     */
    fun onRecordingStopped(streamId: StreamId)
    fun onRecordingError(streamId: StreamId, error: String)
    fun onTranscriptionStarted(status: TranscriptionStatus)
    /**
     * The sender is nullable and the error flag is separate, so a stop can report neither, either
     * or both.
     */
    fun onTranscriptionStopped(stoppedBy: ParticipantId?, stoppedByError: Boolean)
    fun onTranscriptionError(message: String)
    fun onTranscriptionMessage(message: TranscriptionMessageData)
    fun onLiveStreamStarted(status: LiveStreamStatus)
    fun onLiveStreamStopped(streamId: StreamId)
    fun onLiveStreamError(streamId: StreamId, error: String)
    fun onLiveStreamWarning(streamId: StreamId, msg: String)
}
