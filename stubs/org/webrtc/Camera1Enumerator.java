// Stand-in for WebRTC's org.webrtc.Camera1Enumerator (no WebRTC build is served): the cameras of the
// android.hardware.Camera API, named by index.
package org.webrtc;

import android.hardware.Camera;

/**
 * Each camera is named by its bare index, such as "0", where WebRTC names it "Camera 0, Facing
 * back, Orientation 90"; the facing checks parse that index.
 */
@SuppressWarnings("deprecation")
public class Camera1Enumerator implements CameraEnumerator {
    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(i);
        }
        return names;
    }

    private int facing(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(deviceName), info);
        return info.facing;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return facing(deviceName) == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return facing(deviceName) == Camera.CameraInfo.CAMERA_FACING_BACK;
    }
}
