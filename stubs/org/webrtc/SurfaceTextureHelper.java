// Stand-in for WebRTC's org.webrtc.SurfaceTextureHelper (no WebRTC build is served): a SurfaceTexture and
// a handler thread; a frame drawn on the texture (or forced) reaches the listening sink as a frame of the
// texture's size.
package org.webrtc;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

public class SurfaceTextureHelper {
    private final HandlerThread thread;
    private final Handler handler;
    private final SurfaceTexture surfaceTexture;
    private VideoSink sink;
    private int width;
    private int height;

    private SurfaceTextureHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
        surfaceTexture = new SurfaceTexture(false);
        surfaceTexture.setOnFrameAvailableListener(texture -> deliverFrame(), handler);
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        // sharedContext is ignored here; WebRTC's helper builds an EGL context and an OES texture
        // on its thread.
        return new SurfaceTextureHelper(threadName);
    }

    /**
     * There is no check here, while WebRTC throws for a width or height that is not positive.
     */
    public void setTextureSize(int width, int height) {
        this.width = width;
        this.height = height;
        surfaceTexture.setDefaultBufferSize(width, height);
    }

    public void startListening(VideoSink sink) {
        this.sink = sink;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public Handler getHandler() {
        return handler;
    }

    public void forceFrame() {
        handler.post(this::deliverFrame);
    }

    private void deliverFrame() {
        if (sink == null || width <= 0 || height <= 0) {
            return;
        }
        VideoFrame frame = new VideoFrame(JavaI420Buffer.wrap(width, height, null, width, null, width / 2, null,
                width / 2, null), 0, SystemClock.elapsedRealtimeNanos());
        sink.onFrame(frame);
        frame.release();
    }

    public void dispose() {
        handler.post(() -> {
            sink = null;
            surfaceTexture.release();
            thread.quitSafely();
        });
    }
}
