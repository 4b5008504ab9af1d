package co.torvavel.beta

/**
 * Snapshot passed to onVideoTrackPeriodicStats, current as of that report.
 */
public data class VideoTrackPeriodicStats (
    /** Average number of video frames decoded per second **/
    public val framesPerSecondAverage: Float,
    /** The current pixel width of the decoded video **/
    public val currentWidth: Int,
    /** The current pixel height of the decoded video **/
    public val currentHeight: Int
)
