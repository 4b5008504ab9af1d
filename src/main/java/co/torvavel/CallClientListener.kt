/*
 * Declares a set of call-event callbacks that an implementation receives, covering devices,
 * participants, call state, audio levels, subscriptions, live streams, transcription and
 * recording. Every method has an empty default body, so an implementation overrides only the
 * events it needs and the rest are ignored. The interface holds no state and enforces no call
 * order.
 */
package co.torvavel

import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallState
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantLeftReason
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

public interface CallClientListener {
    public fun onAvailableDevicesUpdated(availableDevices: AvailableDevices) {}
    public fun onAppMessage(message: String, from: ParticipantId) {}
    public fun onNetworkStatsUpdated(newNetworkStatistics: NetworkStats) {}
    /**
     * The participant is nullable, so an override must handle being called with no participant.
     */
    public fun onActiveSpeakerChanged(participant: Participant?) {}
    /**
     * The reason is passed with the participant, so an override can tell why that participant
     * left.
     */
    public fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason) {}
    public fun onCallStateUpdated(state: CallState) {}
    public fun onLocalAudioLevel(level: Float) {}
    public fun onInputsUpdated(inputSettings: InputSettings) {}
    public fun onParticipantUpdated(participant: Participant) {}
    /**
     * Receives the full map from each subscription profile to its media subscription settings, not
     * a single changed entry.
     */
    public fun onSubscriptionProfilesUpdated(subscriptionProfiles: Map<SubscriptionProfile,MediaSubscriptionSettings>) {}
    /**
     * Live-stream errors and warnings carry the affected stream id along with the text.
     */
    public fun onLiveStreamError(streamId: StreamId, message: String) {}
    public fun onError(message: String) {}
    public fun onLiveStreamStarted(status: LiveStreamStatus) {}
    public fun onLiveStreamStopped(streamId: StreamId) {}
    /**
     * Keyed by participant id, with one SubscriptionSettings value per participant.
     */
    public fun onSubscriptionsUpdated(subscriptions: Map<ParticipantId, SubscriptionSettings>) {}
    public fun onLiveStreamWarning(streamId: StreamId, message: String) {}

    /** Emitted with information about participant counts **/
    public fun onParticipantCountsUpdated(newParticipantCounts: ParticipantCounts) {}

    /** Called when a participant joins the call **/
    public fun onParticipantJoined(participant: Participant) {}

    /** Called whenever publishing settings are updated on this call. **/
    public fun onPublishingUpdated(publishingSettings: PublishingSettings) {}
    public fun onTranscriptionMessage(data: TranscriptionMessageData) {}
    public fun onTranscriptionError(message: String) {}
    public fun onTranscriptionStarted(status: TranscriptionStatus) {}
    /**
     * The participant id is nullable, so an override must handle a stop with no participant
     * attached.
     */
    public fun onTranscriptionStopped(stoppedByParticipantId: ParticipantId?, stopped: Boolean)  {}
    public fun onRecordingError(streamId: StreamId, message: String) {}
    public fun onRecordingStarted(status: RecordingStatus) {}
    public fun onRecordingStopped(streamId: StreamId) {}
    /**
     * One audio level per remote participant, keyed by participant id.
     */
    public fun onRemoteParticipantsAudioLevel(participantsAudioLevel: Map<ParticipantId, Float>) {}
}
