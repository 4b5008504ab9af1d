/*
 * Marks updates that stand for a bare subscription state and maps each SubscriptionState to its
 * singleton update.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update

interface SubscriptionStateUpdate {

    companion object {

        // Maps a state to its shared singleton update
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> from(value: SubscriptionState): Update<T> = when (value) {
            // The when covers every constant, so adding a new state fails compilation until it is
            // handled here.
            SubscriptionState.subscribed -> Subscribed.INSTANCE
            SubscriptionState.staged -> Staged.INSTANCE
            SubscriptionState.unsubscribed -> Unsubscribed.INSTANCE
        } as Update<T>
    }
}
