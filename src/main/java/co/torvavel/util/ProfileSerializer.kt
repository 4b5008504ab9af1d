/*
 * Encodes a SubscriptionProfile as the string of its id. Decoding passes the raw string to the
 * constructor without parsing it as a UUID, although the descriptor comes from UUIDSerializer.
 */
package co.torvavel.util

import co.torvavel.settings.subscription.SubscriptionProfile
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ProfileSerializer : KSerializer<SubscriptionProfile> {
    override val descriptor = UUIDSerializer.descriptor

    override fun deserialize(decoder: Decoder): SubscriptionProfile {
        return SubscriptionProfile(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: SubscriptionProfile) {
        encoder.encodeString(value.id.toString())
    }
}
