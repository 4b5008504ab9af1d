// Stand-in for WebRTC's org.webrtc.VideoFrameDrawer (no WebRTC build is served): draws nothing.
package org.webrtc;

/**
 * This class has no members, unlike WebRTC's drawer.
 */
public class VideoFrameDrawer {
}
