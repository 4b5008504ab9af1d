// Stand-in for WebRTC's org.webrtc.EglRenderer (no WebRTC build is served): keeps its EGL base and frame
// listeners; the statics are the bodies its render-thread tasks run.
package org.webrtc;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    protected final String name;
    protected EglBase eglBase;
    protected final List<FrameListener> frameListeners = new ArrayList<>();

    public EglRenderer(String name) {
        this.name = name;
    }

    /** Creates the EGL base on the render thread, shared with the given context if any. */
    public static void createEglBase(EglRenderer renderer, EglBase.Context sharedContext, int[] configAttributes) {
        renderer.eglBase = sharedContext == null
                ? EglBase.createEgl10(configAttributes)
                : EglBase.create(sharedContext, configAttributes);
    }

    /** Removes a frame listener on the render thread, then releases the waiting caller. */
    public static void removeFrameListener(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        // No frame ever reaches these listeners in this stub; WebRTC's renderer hands them bitmaps
        // of rendered frames.
        renderer.frameListeners.remove(listener);
        if (latch != null) {
            latch.countDown();
        }
    }

    /** Releases the EGL base on the render thread, then releases the waiting caller. */
    public static void releaseEglBase(EglRenderer renderer, CountDownLatch latch) {
        renderer.eglBase = null;
        latch.countDown();
    }
}
