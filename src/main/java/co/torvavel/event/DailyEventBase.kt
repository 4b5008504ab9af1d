/*
 * Turns JSON event messages into typed objects and hands each one to a visitor. Decoding reads the
 * "action" field and picks the nested class whose SerialName matches it. kotlinx.serialization
 * then fills that class's properties from the rest of the object. The caller then invokes visit,
 * and each subclass forwards its fields to exactly one DailyEventVisitor callback. A few events
 * first repack their fields into a model object. Events share no state, so each decoded instance
 * can be visited independently and any number of times.
 */
package co.torvavel.event

import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallConfiguration
import co.torvavel.model.CallState
import co.torvavel.model.DailyJsonElement
import co.torvavel.model.DailyJsonElementSerializer
import co.torvavel.model.DetailedNetworkStats
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantLeftReason
import co.torvavel.model.RequestError
import co.torvavel.model.RequestId
import co.torvavel.model.Threshold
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
import co.torvavel.util.PeerIdSerializer
import co.torvavel.util.ProfileSerializer
import co.torvavel.util.StreamIdSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * The discriminator key is "action", so every SerialName below must equal the action string sent
 * for that event, and a new event type needs both a subclass here and a matching visitor method.
 */
@JsonClassDiscriminator("action")
@Serializable
public sealed class DailyEventBase {
    /**
     * Double dispatch: the caller passes a visitor without checking the concrete type, and the
     * override picks the callback and its arguments.
     */
    public abstract fun visit(visitor: DailyEventVisitor)

    @Serializable
    @SerialName("participant-joined")
    public data class ParticipantJoined(val participant: Participant) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onParticipantJoined(participant)
        }
    }

    @Serializable
    @SerialName("participant-updated")
    public data class ParticipantUpdated(val participant: Participant) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onParticipantUpdated(participant)
        }
    }

    /**
     * Neither property has a default, so a message missing leftReason fails to decode instead of
     * reaching onParticipantLeft.
     */
    @Serializable
    @SerialName("participant-left")
    public data class ParticipantLeft(val participant: Participant, val leftReason: ParticipantLeftReason): DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onParticipantLeft(participant, leftReason)
        }
    }

    /**
     * callConfiguration is nullable but has no default value, unlike ActiveSpeakerChanged's
     * participant, so the class itself supplies nothing when the key is absent.
     */
    @Serializable
    @SerialName("call-state-updated")
    public data class CallStateUpdated(val state: CallState, val callConfiguration: CallConfiguration?) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onCallStateUpdated(state, callConfiguration)
        }
    }

    @Serializable
    @SerialName("inputs-updated")
    public data class InputsUpdated(val inputs: InputSettings) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onInputsUpdated(inputs)
        }
    }

    @Serializable
    @SerialName("publishing-updated")
    public data class PublishingUpdated(val publishing: PublishingSettings) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onPublishingUpdated(publishing)
        }
    }

    /**
     * When the participant key is absent, the default null is what onActiveSpeakerChanged
     * receives.
     */
    @Serializable
    @SerialName("active-speaker-changed")
    public data class ActiveSpeakerChanged(
        val participant: Participant? = null
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onActiveSpeakerChanged(participant)
        }
    }

    @Serializable
    @SerialName("error")
    public data class Error(val message: String) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onError(message)
        }
    }

    /**
     * JSON object keys are strings, so each key passes through PeerIdSerializer to become a
     * ParticipantId before the map reaches the visitor.
     */
    @Serializable
    @SerialName("subscriptions-updated")
    public data class SubscriptionsUpdated(
        val subscriptions: Map<@Serializable(with = PeerIdSerializer::class) ParticipantId, SubscriptionSettings>
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onSubscriptionsUpdated(subscriptions)
        }
    }
    
    /**
     * Same key handling as SubscriptionsUpdated; each value is the participant's level as a Float,
     * passed on unchanged.
     */
    @Serializable
    @SerialName("remote-participants-audio-level")
    public data class RemoteParticipantsAudioLevel(
        val participantsAudioLevel: Map<@Serializable(with = PeerIdSerializer::class) ParticipantId, Float>
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onRemoteParticipantsAudioLevel(participantsAudioLevel)
        }
    }
    
    /**
     * A single Float for the local side, with no participant key, unlike the remote event above.
     */
    @Serializable
    @SerialName("local-audio-level")
    public data class LocalAudioLevel(
        val audioLevel: Float 
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLocalAudioLevel(audioLevel)
        }
    }

    /**
     * Keys go through ProfileSerializer to become SubscriptionProfile values; the settings values
     * use their own default serializers.
     */
    @Serializable
    @SerialName("subscription-profiles-updated")
    public data class SubscriptionProfilesUpdated(
        val profiles: Map<@Serializable(with = ProfileSerializer::class) SubscriptionProfile, MediaSubscriptionSettings>
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onSubscriptionProfilesUpdated(profiles)
        }
    }

    @Serializable
    @SerialName("available-devices-updated")
    public data class AvailableDevicesUpdated(
        val availableDevices: AvailableDevices
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onAvailableDevicesUpdated(availableDevices)
        }
    }

    /**
     * requestError and requestSuccess both default to null, so a message may carry either, both or
     * neither; requestSuccess stays a raw JsonElement, so any result shape passes through without
     * being decoded.
     */
    @Serializable
    @SerialName("request-completed")
    public data class RequestCompleted(
        val requestId: RequestId,
        val requestError: RequestError? = null,
        val requestSuccess: JsonElement? = null
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onRequestCompleted(requestId, requestError, requestSuccess)
        }
    }

    // Reads any JSON value as a string holding its JSON text.
    public object JsonAsStringSerializer : JsonTransformingSerializer<String>(String.serializer()) {
        /**
         * Replaces the incoming element with a primitive holding its JSON text, which
         * String.serializer() then reads as an ordinary string; {"a":1} becomes the string
         * {"a":1}, and a JSON string "x" becomes "x" with its quote marks kept, because a
         * primitive string's toString is quoted.
         */
        override fun transformDeserialize(element: JsonElement): JsonElement {
            return JsonPrimitive(element.toString())
        }
    }

    /**
     * msgData is kept as an undecoded JsonElement and defaults to null, while from is required and
     * read through PeerIdSerializer.
     */
    @Serializable
    @SerialName("app-message")
    public data class AppMessage(
        val msgData : JsonElement? = null,
        @Serializable(with = PeerIdSerializer::class)
        val from: ParticipantId
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onAppMessage(msgData, from)
        }
    }

    /**
     * The wire keys "hidden" and "present" map to these properties through their SerialName
     * annotations, so renaming the properties does not change the JSON.
     */
    @Serializable
    @SerialName("participant-counts-updated")
    public data class ParticipantCountsUpdated(
        @SerialName("hidden")
        var hiddenParticipants: Int,
        @SerialName("present")
        var presentParticipants: Int
    ) : DailyEventBase() {
        /**
         * Named arguments keep the counts matched even though the constructor lists present first
         * and this class declares hidden first; because the fields are var, the values passed are
         * those held at the moment visit runs.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onParticipantCountsUpdated(
                ParticipantCounts(
                    present = presentParticipants,
                    hidden = hiddenParticipants
                )
            )
        }
    }

    /**
     * previousThreshold defaults to null when the key is absent. The stats field is handed on as
     * stats.
     */
    @Serializable
    @SerialName("network-stats-updated")
    public data class NetworkStatsUpdated(
        var stats: DetailedNetworkStats,
        var quality: Int,
        var threshold: Threshold,
        var previousThreshold: Threshold? = null
    ) : DailyEventBase() {
        /**
         * A new NetworkStats is built on every visit call from the current property values, so
         * changing a var after decoding changes what the visitor sees.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onNetworkStatsUpdated(
                NetworkStats(
                    stats = stats,
                    quality = quality,
                    threshold = threshold,
                    previousThreshold = previousThreshold,
                )
            )
        }
    }

    /**
     *  Events related to recording
     */
    @Serializable
    @SerialName("recording-started")
    public data class RecordingStarted(val status: RecordingStatus) : DailyEventBase() {
        /**
         * The whole RecordingStatus object goes to the visitor as decoded.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onRecordingStarted(status)
        }
    }

    /**
     * The stream id is decoded through StreamIdSerializer rather than StreamId's own serializer;
     * the same applies to every streamId below.
     */
    @Serializable
    @SerialName("recording-stopped")
    public data class RecordingStopped(
        @Serializable(with = StreamIdSerializer::class)
        val streamId: StreamId
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onRecordingStopped(streamId)
        }
    }

    /**
     * Both properties are required, so a recording error without a message fails to decode.
     */
    @Serializable
    @SerialName("recording-error")
    public data class RecordingError(
        @Serializable(with = StreamIdSerializer::class)
        val streamId: StreamId,
        val message: String
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onRecordingError(streamId, message)
        }
    }

    /**
     *  Events related to live stream
     */
    @Serializable
    @SerialName("live-stream-started")
    public data class LiveStreamStarted(val status: LiveStreamStatus) : DailyEventBase() {
        /**
         * Mirrors RecordingStarted but carries a LiveStreamStatus.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLiveStreamStarted(status)
        }
    }

    @Serializable
    @SerialName("live-stream-stopped")
    public data class LiveStreamStopped(
        @Serializable(with = StreamIdSerializer::class)
        val streamId: StreamId
    ) : DailyEventBase() {
        /**
         * Carries only the stream id; no status object accompanies a stop.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLiveStreamStopped(streamId)
        }
    }

    @Serializable
    @SerialName("live-stream-error")
    public data class LiveStreamError(
        @Serializable(with = StreamIdSerializer::class)
        val streamId: StreamId,
        val message: String
    ) : DailyEventBase() {
        /**
         * Same shape as LiveStreamWarning; only the action string and the visitor callback tell
         * the two apart.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLiveStreamError(streamId, message)
        }
    }

    @Serializable
    @SerialName("live-stream-warning")
    public data class LiveStreamWarning(
        @Serializable(with = StreamIdSerializer::class)
        val streamId: StreamId,
        val message: String
    ) : DailyEventBase() {
        /**
         * Reaches onLiveStreamWarning, a separate callback from errors, so a visitor can handle
         * warnings without treating them as failures.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLiveStreamWarning(streamId, message)
        }
    }

    /**
     *  Events related to transcription
     */
    @Serializable
    @SerialName("transcription-started")
    public data class TranscriptionStarted(val status: TranscriptionStatus) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onTranscriptionStarted(status)
        }
    }

    @Serializable
    @SerialName("transcription-stopped")
    public data class TranscriptionStopped(
        @Serializable(with = PeerIdSerializer::class)
        val updatedBy: ParticipantId?,
        val stoppedByError: Boolean
    ) : DailyEventBase() {
        /**
         * updatedBy is nullable and read through PeerIdSerializer, while stoppedByError is a
         * required Boolean.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onTranscriptionStopped(updatedBy, stoppedByError)
        }
    }

    /**
     * timestamp stays a String and is not parsed, and each rawResponse value is decoded with
     * DailyJsonElementSerializer; the whole map defaults to null when absent.
     */
    @Serializable
    @SerialName("transcription-message")
    public data class TranscriptionMessage(
        @Serializable(with = PeerIdSerializer::class)
        val participantId: ParticipantId,
        val text: String,
        val timestamp: String,
        val rawResponse: Map<String, @Serializable(with = DailyJsonElementSerializer::class) DailyJsonElement>? = null
    ) : DailyEventBase() {
        /**
         * Packs the four fields into one TranscriptionMessageData, so the visitor receives a
         * single object instead of separate arguments.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onTranscriptionMessage(
                TranscriptionMessageData(
                    participantId = participantId,
                    text = text,
                    timestamp = timestamp,
                    rawResponse = rawResponse,
                )
            )
        }
    }

    @Serializable
    @SerialName("transcription-error")
    public data class TranscriptionError(val message: String) : DailyEventBase() {
        /**
         * Carries only a message; unlike the recording and live-stream errors, it has no stream
         * id.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onTranscriptionError(message)
        }
    }
}
