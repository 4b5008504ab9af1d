// Stand-in for WebRTC's org.webrtc.CapturerObserver (no WebRTC build is served): where a capturer
// delivers its frames.
package org.webrtc;

/**
 * Lacks onCapturerStarted, unlike WebRTC.
 */
public interface CapturerObserver {
    void onFrameCaptured(VideoFrame frame);

    void onCapturerStopped();
}
