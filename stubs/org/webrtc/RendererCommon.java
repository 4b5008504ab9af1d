// Stand-in for WebRTC's org.webrtc.RendererCommon (no WebRTC build is served): renderer callbacks,
// scaling types and the drawer type.
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    public interface GlDrawer {
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        /**
         * WebRTC also has SCALE_ASPECT_BALANCED, which this enum lacks.
         */
        SCALE_ASPECT_FILL
    }

    /** Reports the first frame and every change of frame size or rotation to the events. */
    static final class FrameReporter {
        private int width = -1;
        private int height = -1;
        private int rotation = -1;

        void onFrame(RendererEvents events, VideoFrame frame) {
            if (events == null) {
                return;
            }
            boolean first = width < 0;
            int w = frame.getBuffer().getWidth();
            int h = frame.getBuffer().getHeight();
            if (w != width || h != height || frame.getRotation() != rotation) {
                width = w;
                height = h;
                rotation = frame.getRotation();
                events.onFrameResolutionChanged(w, h, rotation);
            }
            // Reported after the size change here; WebRTC's SurfaceEglRenderer reports the first
            // frame before it.
            if (first) {
                events.onFirstFrameRendered();
            }
        }
    }
}
