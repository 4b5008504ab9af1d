/*
 * Describes a partial change to video subscription settings, with a subscription state and receive
 * settings that each default to null and are each serialized through UpdateSerializer. The nested
 * Builder collects the same two values through chainable setters, and build() copies them into a
 * new instance.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class VideoSubscriptionSettingsUpdate(
    @Serializable(with = UpdateSerializer::class)
    public val subscriptionState: Update<SubscriptionState>? = null,
    @Serializable(with = UpdateSerializer::class)
    public val receiveSettings: Update<VideoReceiveSettingsUpdate>? = null
) : Update<VideoSubscriptionSettingsUpdate> {

    public class Builder {
        public var subscriptionState: Update<SubscriptionState>? = null
        public var receiveSettings: Update<VideoReceiveSettingsUpdate>? = null

        public fun withSubscriptionState(value: Update<SubscriptionState>): Builder {
            subscriptionState = value
            return this
        }

        /**
         * true maps to Subscribed() and false maps to Unsubscribed(), and the result goes through
         * the general setter.
         */
        public fun withSubscriptionState(`val`: Boolean): Builder = withSubscriptionState(if (`val`) Subscribed() else Unsubscribed())

        public fun withReceiveSettings(value: Update<VideoReceiveSettingsUpdate>): Builder {
            receiveSettings = value
            return this
        }

        public fun build(): VideoSubscriptionSettingsUpdate =
            VideoSubscriptionSettingsUpdate(subscriptionState, receiveSettings)
    }

    public companion object
}
