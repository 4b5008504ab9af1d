/*
 * Models live stream endpoints as two JSON variants, each carrying a list of strings under its own
 * key.
 */
package co.torvavel.model.livestream

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

// The "preset" field selects the subclass.
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("preset")
@Serializable
sealed class LiveStreamEndpoints {

    /**
     * Preset "preconfigured" selects this; JSON key "preConfiguredEndpoints" differs in case from
     * the property.
     */
    @Serializable
    @SerialName("preconfigured")
    data class Preconfigured(
        @SerialName("preConfiguredEndpoints")
        val preconfiguredEndpoints: List<String>
    ) : LiveStreamEndpoints()

    /**
     * Preset "rtmpUrls" selects this variant, and its list uses that same key.
     */
    @Serializable
    @SerialName("rtmpUrls")
    data class RTMPUrls(
        @SerialName("rtmpUrls")
        val rtmpUrls: List<String>
    ) : LiveStreamEndpoints()
}
