/*
 * Lists the three subscription states, serialized by their lowercase constant names.
 */
package co.torvavel.settings.subscription

import kotlinx.serialization.Serializable

@Serializable
enum class SubscriptionState {
    subscribed,
    staged,
    unsubscribed
}
