/*
 * Carries an optional Update for each subscription settings part, with null meaning no value for
 * that part. UpdateSerializer handles both parts, so a part may be a nested update or a state
 * update such as Unsubscribed. The Builder collects parts one at a time before build.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionSettingsUpdate(
    @Serializable(with = UpdateSerializer::class)
    val profile: Update<SubscriptionProfile>? = null,
    @Serializable(with = UpdateSerializer::class)
    val media: Update<MediaSubscriptionSettingsUpdate>? = null
) : Update<SubscriptionSettingsUpdate>, SubscriptionStateUpdate {

    class Builder {

        private var profile: Update<SubscriptionProfile>? = null
        private var media: Update<MediaSubscriptionSettingsUpdate>? = null

        /**
         * Setters never called leave their field null.
         */
        fun build(): SubscriptionSettingsUpdate {
            return SubscriptionSettingsUpdate(profile, media)
        }

        fun withMedia(value: Update<MediaSubscriptionSettingsUpdate>): Builder {
            media = value
            return this
        }

        fun withProfile(value: Update<SubscriptionProfile>): Builder {
            profile = value
            return this
        }
    }
}
