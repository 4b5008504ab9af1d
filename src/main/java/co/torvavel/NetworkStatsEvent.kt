/*
 * Captures a network stats object and forwards it to onNetworkStatsUpdated when invoked.
 */
package co.torvavel

import co.torvavel.model.NetworkStats

internal class NetworkStatsEvent(
    private val stats: NetworkStats
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onNetworkStatsUpdated(stats)
    }
}
