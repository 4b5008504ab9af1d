package co.torvavel.model.transcription

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Silence-based endpointing configuration for transcription.
 * Either a boolean or an integer specifying silence in milliseconds.
 * - If boolean: whether endpointing is enabled.
 * - If integer: silence period in milliseconds.
 */
@Serializable(with = TranscriptionEndpointingSettingSerializer::class)
public sealed interface TranscriptionEndpointingSetting {
    /**
     * Wraps a plain Boolean, so true or false only switches endpointing on or off.
     */
    @Serializable
    @JvmInline
    public value class Enabled(public val isEnabled: Boolean) : TranscriptionEndpointingSetting

    /**
     * No range check is made here; for example, 500 is kept as 500 ms.
     */
    @Serializable
    @JvmInline
    public value class EnabledWithCustomSilencePeriodMs(
        public val silencePeriodMs: Int,
    ) : TranscriptionEndpointingSetting
}
