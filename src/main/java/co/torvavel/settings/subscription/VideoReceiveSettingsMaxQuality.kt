/*
 * Defines three serializable quality tiers, encoded by their lowercase constant names.
 */
package co.torvavel.settings.subscription

import kotlinx.serialization.Serializable

@Serializable
enum class VideoReceiveSettingsMaxQuality {
    low, medium, high;
}
