/*
 * Bundles detailed stats, an integer quality and thresholds; previousThreshold defaults to null.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkStats(
    val stats: DetailedNetworkStats,
    val quality: Int,
    val threshold: Threshold,
    val previousThreshold: Threshold? = null
)
