/*
 * Holds a map from each subscription profile to its media subscription settings, and invoking it
 * hands that same map to the listener's onSubscriptionProfilesUpdated.
 */
package co.torvavel

import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionProfile

internal class SubscriptionProfilesEvent(
    private val subscriptionProfiles: Map<SubscriptionProfile,
    MediaSubscriptionSettings>) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onSubscriptionProfilesUpdated(subscriptionProfiles)
    }
}
