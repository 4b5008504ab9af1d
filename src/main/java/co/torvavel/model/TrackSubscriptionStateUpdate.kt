package co.torvavel.model

import co.torvavel.settings.subscription.SubscriptionState
import kotlinx.serialization.Serializable

/**
 * Subscription states for one participant's tracks; a null track is left as it is.
 */
@Serializable
data class TrackSubscriptionStateUpdate(
    val microphone: SubscriptionState? = null,
    val camera: SubscriptionState? = null,
    val screenVideo: SubscriptionState? = null,
    val screenAudio: SubscriptionState? = null,
)
