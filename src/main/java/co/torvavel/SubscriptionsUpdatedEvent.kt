/*
 * Holds subscription settings keyed by participant id and forwards the map unchanged to the
 * listener's onSubscriptionsUpdated callback when invoked.
 */
package co.torvavel

import co.torvavel.model.ParticipantId
import co.torvavel.settings.subscription.SubscriptionSettings

internal class SubscriptionsUpdatedEvent(
    private val subscriptions: Map<ParticipantId, SubscriptionSettings>
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onSubscriptionsUpdated(subscriptions)
    }
}
