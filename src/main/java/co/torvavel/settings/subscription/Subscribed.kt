package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import kotlinx.serialization.Serializable

/**
 * Specifies that a subscription state with the provided configuration should be applied and for a new subscription to be created if one does not already exist.
 */
@Serializable
class Subscribed<T> : Update<T>, SubscriptionStateUpdate {
    /**
     * Subscribed holds no state, so this one shared instance can serve every type argument.
     */
    companion object {
        /**
         * An instance of the Subscribed type that can be reused.
         */
        internal val INSTANCE: Subscribed<Any> = Subscribed()
    }
}
