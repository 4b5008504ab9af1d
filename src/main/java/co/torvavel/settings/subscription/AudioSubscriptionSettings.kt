/*
 * Serializable audio settings snapshot that holds one required, non-null SubscriptionState.
 */
package co.torvavel.settings.subscription

import kotlinx.serialization.Serializable

@Serializable
data class AudioSubscriptionSettings(
    val subscriptionState: SubscriptionState
)
