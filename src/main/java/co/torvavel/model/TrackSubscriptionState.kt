/*
 * Re-exports the settings subscription state here, so both names mean one type.
 */
package co.torvavel.model

typealias TrackSubscriptionState = co.torvavel.settings.subscription.SubscriptionState
