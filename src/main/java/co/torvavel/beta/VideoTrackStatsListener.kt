package co.torvavel.beta

/** Listener for handling video track statistics **/
public abstract class VideoTrackStatsListener {

    /** Called with every video frame decoded **/
    public open fun onVideoTrackFrameDecoded(details: VideoFrameDetails) {}

    /** Callback which arrives periodically with updated stats **/
    public open fun onVideoTrackPeriodicStats(stats: VideoTrackPeriodicStats) {}
}
