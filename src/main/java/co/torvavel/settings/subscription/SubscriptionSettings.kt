/*
 * Pairs a required subscription profile with required media subscription settings.
 */
package co.torvavel.settings.subscription

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionSettings(
    val profile: SubscriptionProfile,
    val media: MediaSubscriptionSettings
)
