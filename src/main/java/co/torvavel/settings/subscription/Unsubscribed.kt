/*
 * Stateless unsubscribed update; one shared instance is cast to serve any type argument.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import kotlinx.serialization.Serializable

@Serializable
class Unsubscribed<T> : Update<T>, SubscriptionStateUpdate {

    companion object {
        internal val INSTANCE: Unsubscribed<Any> = Unsubscribed()
    }
}
