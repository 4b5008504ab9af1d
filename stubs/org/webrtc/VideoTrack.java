// Stand-in for WebRTC's org.webrtc.VideoTrack (no WebRTC build is served): a native track handle that
// keeps the sinks added to it (the stand-in engine retains no tracks, so none is made today).
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack {
    private final long nativeTrack;
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public VideoTrack(long nativeTrack) {
        this.nativeTrack = nativeTrack;
    }

    public void addSink(VideoSink sink) {
        // The sink is only kept in the list; WebRTC also attaches it natively.
        sinks.addIfAbsent(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    private long getNativeVideoTrack() {
        return nativeTrack;
    }
}
