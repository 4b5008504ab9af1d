/*
 * Network stats: latest readings plus optional worst video packet loss, with receive loss read
 * from worstVideoRecvPacketLoss.
 */
package co.torvavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DetailedNetworkStats(
    val latest: LatestStats,
    @SerialName("worstVideoRecvPacketLoss") val worstVideoReceivePacketLoss: Float? = null,
    val worstVideoSendPacketLoss: Float? = null
)
