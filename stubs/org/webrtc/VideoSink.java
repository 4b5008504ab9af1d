// Stand-in for WebRTC's org.webrtc.VideoSink (no WebRTC build is served): receives video frames.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
