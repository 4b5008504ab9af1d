package co.torvavel.model.transcription

import co.torvavel.model.DailyJsonElement
import co.torvavel.model.DailyJsonElementSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configurable options when starting a transcription session.
 *
 * @property language Transcription language.
 * @property tier Sets the quality tier for the model to run transcription for.
 * @property model Allows optionally overriding the default model to run transcription for.
 * @property profanityFilter If `true`, profanity filter is applied by the provider.
 * @property redact A list of entities to redact from transcriptions.
 * @property punctuate Whether punctuation is added to transcriptions.
 * @property endpointing Silence-based endpointing configuration.
 * @property includeRawResponse Whether the raw transcription response is included.
 * @property extra Extra transcription provider specific options.
 */
@Serializable
public data class StartTranscriptionProperties(
    val language: String? = null,
    val tier: String? = null,
    val model: String? = null,
    @SerialName("profanity_filter")
    val profanityFilter: Boolean? = null,
    val redact: List<String>? = null,
    val punctuate: Boolean? = null,
    val endpointing: TranscriptionEndpointingSetting? = null,
    val includeRawResponse: Boolean? = null,
    val extra: Map<String, @Serializable(with = DailyJsonElementSerializer::class) DailyJsonElement?>? = null,
) {
    /** Builder for [StartTranscriptionProperties]. */
    public class Builder {
        /**
         * Every option starts as null and stays null until its setter runs, so an unset option
         * reaches the built object as null.
         */
        private var language: String? = null
        private var tier: String? = null
        private var model: String? = null
        private var profanityFilter: Boolean? = null

        private var redact: List<String>? = null
        private var punctuate: Boolean? = null
        private var endpointing: TranscriptionEndpointingSetting? = null
        private var includeRawResponse: Boolean? = null
        /**
         * A LinkedHashMap keeps extra options in the order they were first added. It stays null
         * until the first addExtra call.
         */
        private var extra: LinkedHashMap<String, DailyJsonElement?>? = null

        /** Sets the transcription language. */
        public fun withLanguage(value: String): Builder = apply { this.language = value }

        /* Sets the quality tier for the model to run transcription for. */
        public fun withTier(value: String): Builder = apply { this.tier = value }

        /* Allows optionally overriding the default model to run transcription for. */
        public fun withModel(value: String): Builder = apply { this.model = value }

        /* If true, profanity filter is applied by the provider. */
        public fun withProfanityFilter(profanityFilter: Boolean): Builder =
            apply { this.profanityFilter = profanityFilter }

        /**
         * Each call replaces any earlier list rather than appending to it.
         */
        public fun withRedact(value: List<String>): Builder = apply { this.redact = value }

        public fun withPunctuate(punctuate: Boolean): Builder = apply { this.punctuate = punctuate }

        public fun withEndpointing(value: TranscriptionEndpointingSetting): Builder =
            apply { this.endpointing = value }

        public fun withIncludeRawResponse(includeRawResponse: Boolean): Builder =
            apply { this.includeRawResponse = includeRawResponse }

        /** Adds an extra provider-specific option. */
        public fun addExtra(key: String, value: DailyJsonElement?): Builder = apply {
            // The map is created on first use, so a builder with no extras never allocates one.
            if (extra == null) {
                extra = linkedMapOf()
            }
            // A repeated key overwrites the earlier value but keeps its first position. A null
            // value is stored as a present key, not removed.
            extra!![key] = value
        }

        public fun build(): StartTranscriptionProperties = StartTranscriptionProperties(
            language = language,
            tier = tier,
            model = model,
            profanityFilter = profanityFilter,
            redact = redact,
            punctuate = punctuate,
            endpointing = endpointing,
            includeRawResponse = includeRawResponse,
            extra = extra?.toMap(),
        )
    }
}
