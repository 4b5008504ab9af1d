/*
 * Serializes settings updates with kotlinx.serialization, turning each runtime kind of Update into
 * the compact form it takes on the wire. serialize picks a branch by runtime type or identity, and
 * the first matching branch wins. Sentinel updates become fixed strings or booleans, and settings
 * classes go to their own generated serializers. Named constants become lower-case strings, and
 * single-value wrappers become bare primitives. deserialize is much narrower: it reads a boolean
 * when T is the polymorphic StateBoolean type and otherwise hands the whole value to
 * dataSerializer.
 */
package co.torvavel.util

import co.torvavel.settings.AudioMediaTrackSettingsUpdate
import co.torvavel.settings.AudioSendQuality
import co.torvavel.settings.AudioSendSettingsUpdate
import co.torvavel.settings.BitRate
import co.torvavel.settings.CameraInputSettingsUpdate
import co.torvavel.settings.CameraPublishingSettingsUpdate
import co.torvavel.settings.ChannelConfigUpdate
import co.torvavel.settings.Device
import co.torvavel.settings.Disable
import co.torvavel.settings.Enable
import co.torvavel.settings.FacingModeUpdate
import co.torvavel.settings.FrameRate
import co.torvavel.settings.FromDefaults
import co.torvavel.settings.Height
import co.torvavel.settings.InputSettingsUpdate
import co.torvavel.settings.MicrophoneInputSettingsUpdate
import co.torvavel.settings.MicrophonePublishingSettingsUpdate
import co.torvavel.settings.PublishingSettingsUpdate
import co.torvavel.settings.Scale
import co.torvavel.settings.StateBoolean
import co.torvavel.settings.Torch
import co.torvavel.settings.Update
import co.torvavel.settings.VideoEncodingSettingsUpdate
import co.torvavel.settings.VideoEncodingsSettingsUpdate
import co.torvavel.settings.VideoMaxQualityUpdate
import co.torvavel.settings.VideoMediaTrackSettingsUpdate
import co.torvavel.settings.VideoSendSettingsUpdate
import co.torvavel.settings.Width
import co.torvavel.settings.ZoomRatio
import co.torvavel.settings.subscription.Staged
import co.torvavel.settings.subscription.Subscribed
import co.torvavel.settings.subscription.Unsubscribed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializerOrNull

/**
 * Wraps the serializer for T and accepts null values, which write nothing; reading back never
 * returns null and always yields an Update<T>.
 */
class UpdateSerializer<T: Update<out T>>(val dataSerializer: KSerializer<T>) : KSerializer<Update<out T>?> {
    /**
     * Reports the wrapped serializer's descriptor, so the format sees T's schema even when a value
     * is written as a bare string, boolean or number.
     */
    override val descriptor: SerialDescriptor
        get() = dataSerializer.descriptor

    /**
     * Needed for the KClass.serializerOrNull lookup in the fallback branch.
     */
    @OptIn(InternalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: Update<out T>?) {
        // Sentinel checks are listed before the settings classes, and since the first match wins,
        // a value that fits several branches takes the earliest one.
        when (value) {
            is FromDefaults -> encoder.encodeString("fromDefaults")
            is Disable -> encoder.encodeBoolean(false)
            is Enable -> encoder.encodeBoolean(true)
            is Subscribed -> encoder.encodeString("subscribed")
            is Staged -> encoder.encodeString("staged")
            is Unsubscribed -> encoder.encodeString("unsubscribed")
            is AudioMediaTrackSettingsUpdate -> AudioMediaTrackSettingsUpdate.serializer().serialize(encoder, value)
            is AudioSendSettingsUpdate -> AudioSendSettingsUpdate.serializer().serialize(encoder, value)
            is CameraInputSettingsUpdate -> CameraInputSettingsUpdate.serializer().serialize(encoder, value)
            is CameraPublishingSettingsUpdate -> CameraPublishingSettingsUpdate.serializer().serialize(encoder, value)
            is InputSettingsUpdate -> InputSettingsUpdate.serializer().serialize(encoder, value)
            is MicrophoneInputSettingsUpdate -> MicrophoneInputSettingsUpdate.serializer().serialize(encoder, value)
            is MicrophonePublishingSettingsUpdate -> MicrophonePublishingSettingsUpdate.serializer().serialize(encoder, value)
            is PublishingSettingsUpdate -> PublishingSettingsUpdate.serializer().serialize(encoder, value)
            is VideoMediaTrackSettingsUpdate -> VideoMediaTrackSettingsUpdate.serializer().serialize(encoder, value)
            is VideoSendSettingsUpdate -> VideoSendSettingsUpdate.serializer().serialize(encoder, value)
            is VideoEncodingSettingsUpdate -> VideoEncodingSettingsUpdate.serializer().serialize(encoder, value)
            // These branches match by equality with specific constants rather than by type, and
            // each writes its lower-cased toString(), so a constant printing as "Stereo" would be
            // written as "stereo".
            ChannelConfigUpdate.mono, ChannelConfigUpdate.stereo,
            FacingModeUpdate.user, FacingModeUpdate.environment,
            AudioSendQuality.speech, AudioSendQuality.music,
            VideoMaxQualityUpdate.low, VideoMaxQualityUpdate.medium, VideoMaxQualityUpdate.high ->
                encoder.encodeString(value.toString().lowercase())
            is VideoEncodingsSettingsUpdate -> MapSerializer(
                VideoMaxQualityUpdate.serializer(),
                VideoEncodingSettingsUpdate.serializer()
            ).serialize(encoder, value.settings)
            is Scale -> {
                // A null inner value returns before any encoder call, so nothing at all is written
                // for it; the same holds in each wrapper branch below.
                val scale = value.scale ?: return
                // Converted with toFloat() before writing, so the output is a float whatever
                // numeric type scale holds.
                Float.serializer().serialize(encoder, scale.toFloat())
            }
            is Width -> {
                val width = value.width ?: return
                // Converted with toInt(), so any fractional part is dropped before writing;
                // BitRate, FrameRate and Height below do the same.
                Int.serializer().serialize(encoder, width.toInt())
            }
            is Device -> {
                val id = value.id ?: return
                encoder.encodeString(id)
            }
            is BitRate -> {
                val bitRate = value.bitRate ?: return
                Int.serializer().serialize(encoder, bitRate.toInt())
            }
            is FrameRate -> {
                val frameRate = value.frameRate ?: return
                Int.serializer().serialize(encoder, frameRate.toInt())
            }
            is Height -> {
                val height = value.height ?: return
                Int.serializer().serialize(encoder, height.toInt())
            }
            is Torch -> {
                val torch = value.torch ?: return
                Boolean.serializer().serialize(encoder, torch)
            }
            is ZoomRatio -> {
                val zoomRatio = value.zoomRatio ?: return
                Double.serializer().serialize(encoder, zoomRatio.toDouble())
            }
            else -> {
                // Null reaches this branch because no type check matched it and it equals none of
                // the constants above.
                if (value == null) return
                // Looks up the serializer for the value's runtime class; a class with none is
                // skipped and nothing is written.
                val serializer = value::class.serializerOrNull() as? KSerializer<Update<out T>> ?: return
                serializer.serialize(encoder, value)
            }
        }
    }

    /**
     * Only two paths exist: a plain boolean for StateBoolean, or the wrapped serializer for
     * everything else, so strings such as the sentinel names must be understood by dataSerializer
     * itself.
     */
    override fun deserialize(decoder: Decoder): Update<T> {
        // A StateBoolean update is encoded as a plain boolean
        if (dataSerializer is PolymorphicSerializer<*> && dataSerializer.baseClass == StateBoolean::class) {
            // true becomes Enable and false becomes Disable, mirroring the two boolean branches of
            // serialize.
            return if (decoder.decodeBoolean()) Enable<T>() else Disable<T>()
        }
        return decoder.decodeSerializableValue(dataSerializer)
    }
}
