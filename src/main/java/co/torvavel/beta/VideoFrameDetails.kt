package co.torvavel.beta

/**
 * Describes a single decoded frame, passed to onVideoTrackFrameDecoded.
 */
public data class VideoFrameDetails (
    /** The pixel width of the decoded video frame **/
    public val width: Int,
    /** The pixel height of the decoded video frame **/
    public val height: Int,
    /** Time of the video frame decode **/
    public val timestampNs: Long
)
