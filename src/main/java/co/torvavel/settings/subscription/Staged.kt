package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import kotlinx.serialization.Serializable

/**
 * Specifies that a subscription state with the provided configuration should be applied.
 */
@Serializable
class Staged<T> : Update<T>, SubscriptionStateUpdate {
    /**
     * Staged holds no state, so this single instance can stand for any type argument.
     */
    companion object {
        /**
         * An instance of the Staged type that can be reused.
         */
        internal val INSTANCE: Staged<Any> = Staged()
    }
}
