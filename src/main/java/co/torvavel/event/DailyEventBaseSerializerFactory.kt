/*
 * Assembles, by hand, the kotlinx.serialization serializer that decodes and encodes every
 * DailyEventBase subtype listed here. The file-level suppression turns off Kotlin's visibility
 * checks so the code can reach members of the library that are not public, here the
 * SealedClassSerializer constructor that also takes class annotations. The object is itself a
 * zero-argument function type, so it can be handed anywhere a serializer factory is expected.
 * Calling it runs invoke, which builds a new serializer on each call; nothing is cached or shared
 * between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.torvavel.event

import kotlinx.serialization.json.JsonClassDiscriminator as ClassDiscriminator
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer for `DailyEventBase`, whose subtypes are told apart
// by the `action` field.
internal object DailyEventBaseSerializerFactory: () -> KSerializer<DailyEventBase> {
    /**
     * The first argument becomes the serial name of the base descriptor. The two arrays after it
     * are paired by position: the class at index i is encoded and decoded with the serializer at
     * index i. A new event type therefore goes into both arrays at the same index. A subtype left
     * out of the arrays has no serializer for its discriminator value, so decoding it fails
     * instead of silently picking another type.
     */
    override fun invoke(): KSerializer<DailyEventBase> {
        // The annotations array puts JsonClassDiscriminator on the descriptor, because the JSON
        // format reads the discriminator key from there. With it, an incoming object's "action"
        // value, rather than the default "type" key, is matched against each subclass's serial
        // name. For example, an object whose action equals ParticipantJoined's serial name is
        // decoded by ParticipantJoined.serializer().
        return SealedClassSerializer(
            "co.torvavel.event.DailyEventBase",
            DailyEventBase::class,
            arrayOf(
                DailyEventBase.ParticipantJoined::class,
                DailyEventBase.ParticipantUpdated::class,
                DailyEventBase.ParticipantLeft::class,
                DailyEventBase.CallStateUpdated::class,
                DailyEventBase.InputsUpdated::class,
                DailyEventBase.PublishingUpdated::class,
                DailyEventBase.ActiveSpeakerChanged::class,
                DailyEventBase.Error::class,
                DailyEventBase.SubscriptionsUpdated::class,
                DailyEventBase.RemoteParticipantsAudioLevel::class,
                DailyEventBase.LocalAudioLevel::class,
                DailyEventBase.SubscriptionProfilesUpdated::class,
                DailyEventBase.AvailableDevicesUpdated::class,
                DailyEventBase.RequestCompleted::class,
                DailyEventBase.AppMessage::class,
                DailyEventBase.ParticipantCountsUpdated::class,
                DailyEventBase.NetworkStatsUpdated::class,
                DailyEventBase.RecordingStarted::class,
                DailyEventBase.RecordingStopped::class,
                DailyEventBase.RecordingError::class,
                DailyEventBase.LiveStreamStarted::class,
                DailyEventBase.LiveStreamStopped::class,
                DailyEventBase.LiveStreamError::class,
                DailyEventBase.LiveStreamWarning::class,
                DailyEventBase.TranscriptionStarted::class,
                DailyEventBase.TranscriptionStopped::class,
                DailyEventBase.TranscriptionMessage::class,
                DailyEventBase.TranscriptionError::class,
            ),
            arrayOf(
                DailyEventBase.ParticipantJoined.serializer(),
                DailyEventBase.ParticipantUpdated.serializer(),
                DailyEventBase.ParticipantLeft.serializer(),
                DailyEventBase.CallStateUpdated.serializer(),
                DailyEventBase.InputsUpdated.serializer(),
                DailyEventBase.PublishingUpdated.serializer(),
                DailyEventBase.ActiveSpeakerChanged.serializer(),
                DailyEventBase.Error.serializer(),
                DailyEventBase.SubscriptionsUpdated.serializer(),
                DailyEventBase.RemoteParticipantsAudioLevel.serializer(),
                DailyEventBase.LocalAudioLevel.serializer(),
                DailyEventBase.SubscriptionProfilesUpdated.serializer(),
                DailyEventBase.AvailableDevicesUpdated.serializer(),
                DailyEventBase.RequestCompleted.serializer(),
                DailyEventBase.AppMessage.serializer(),
                DailyEventBase.ParticipantCountsUpdated.serializer(),
                DailyEventBase.NetworkStatsUpdated.serializer(),
                DailyEventBase.RecordingStarted.serializer(),
                DailyEventBase.RecordingStopped.serializer(),
                DailyEventBase.RecordingError.serializer(),
                DailyEventBase.LiveStreamStarted.serializer(),
                DailyEventBase.LiveStreamStopped.serializer(),
                DailyEventBase.LiveStreamError.serializer(),
                DailyEventBase.LiveStreamWarning.serializer(),
                DailyEventBase.TranscriptionStarted.serializer(),
                DailyEventBase.TranscriptionStopped.serializer(),
                DailyEventBase.TranscriptionMessage.serializer(),
                DailyEventBase.TranscriptionError.serializer(),
            ),
            arrayOf<Annotation>(
                ClassDiscriminator("action")
            ),
        )
    }
}
