/*
 * Pairs a subscription state with its video receive settings, serialized as one object.
 */
package co.torvavel.settings.subscription

import kotlinx.serialization.Serializable

@Serializable
data class VideoSubscriptionSettings (
    val subscriptionState: SubscriptionState,
    val receiveSettings: VideoReceiveSettings
)
