// Stand-in for WebRTC's org.webrtc.CameraEnumerator (no WebRTC build is served): lists camera names.
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);
}
