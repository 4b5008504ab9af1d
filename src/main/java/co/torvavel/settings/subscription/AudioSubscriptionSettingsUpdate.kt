/*
 * Serializable partial update for audio subscription settings, whose optional SubscriptionState
 * update is encoded through UpdateSerializer under the name subscriptionState. The nested Builder
 * stores the value from either setter, and build() copies it into a new instance.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AudioSubscriptionSettingsUpdate(
    @SerialName("subscriptionState")
    @Serializable(with = UpdateSerializer::class)
    val subscriptionState: Update<SubscriptionState>? = null,
) : Update<AudioSubscriptionSettingsUpdate> {
    class Builder {
        var subscriptionState: Update<SubscriptionState>? = null

        fun withSubscriptionState(value: Update<SubscriptionState>) = apply {
            subscriptionState = value
        }

        /**
         * true becomes Subscribed() and false becomes Unsubscribed(); the Update-typed overload
         * then stores it and returns this Builder for chaining.
         */
        fun withSubscriptionState(value: Boolean) = withSubscriptionState(
            if (value) {
                co.torvavel.settings.subscription.Subscribed()
            } else {
                Unsubscribed()
            }
        )

        /**
         * If no setter was called, subscriptionState is null in the result.
         */
        fun build() = AudioSubscriptionSettingsUpdate(
            subscriptionState = subscriptionState,
        )
    }
}
