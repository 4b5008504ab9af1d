// Stand-in for WebRTC's org.webrtc.ScreenCapturerAndroid (no WebRTC build is served): without a media
// projection it captures the frames of its texture helper and hands them to the observer, counting them.
package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoSink {
    private final MediaProjection.Callback mediaProjectionCallback;
    private SurfaceTextureHelper surfaceTextureHelper;
    private CapturerObserver capturerObserver;
    private VirtualDisplay virtualDisplay;
    private long numCapturedFrames;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData,
                                 MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                           CapturerObserver capturerObserver) {
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
    }

    public void startCapture(int width, int height, int framerate) {
        // No projection or virtual display is created here, and onCapturerStarted is never called,
        // unlike WebRTC.
        surfaceTextureHelper.setTextureSize(width, height);
        surfaceTextureHelper.startListening(this);
    }

    public void stopCapture() {
        surfaceTextureHelper.startListening(null);
        capturerObserver.onCapturerStopped();
        // Called directly here; WebRTC unregisters this callback before stopping the projection.
        mediaProjectionCallback.onStop();
    }

    public void dispose() {
        virtualDisplay = null;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        numCapturedFrames++;
        capturerObserver.onFrameCaptured(frame);
    }

    public long getNumCapturedFrames() {
        return numCapturedFrames;
    }
}
