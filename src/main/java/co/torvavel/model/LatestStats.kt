package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload carrying any subset of stats still decodes, and an
 * absent stat stays null rather than reading as zero.
 */
@Serializable
data class LatestStats(
  /**
   * The total received bits per second.
   */
  val receiveBitsPerSecond: Float? = null,
  /**
   * The total sent bits per second.
   */
  val sendBitsPerSecond: Float? = null,
  val timestamp: Float? = null,
  /**
   * The received video bits per second.
   */
  val videoRecvBitsPerSecond: Float? = null,
  /**
   * The sent video bits per second.
   */
  val videoSendBitsPerSecond: Float? = null,
  /**
   * The received video packet loss.
   */
  val videoRecvPacketLoss: Float? = null,
  /**
   * The sent video packet loss
   */
  val videoSendPacketLoss: Float? = null,
  /**
   * The total received packet loss.
   */
  val totalRecvPacketLoss: Float? = null,
  /**
   * The total sent packet loss.
   */
  val totalSendPacketLoss: Float? = null,
)
