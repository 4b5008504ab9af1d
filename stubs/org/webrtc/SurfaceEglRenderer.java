// Stand-in for WebRTC's org.webrtc.SurfaceEglRenderer (no WebRTC build is served): takes frames for a
// Surface, reports the first frame and size changes, draws nothing.
package org.webrtc;

import android.view.Surface;

public class SurfaceEglRenderer extends EglRenderer implements VideoSink {
    private final RendererCommon.FrameReporter reporter = new RendererCommon.FrameReporter();
    private RendererCommon.RendererEvents events;
    private Surface surface;

    public SurfaceEglRenderer(String name) {
        super(name);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events, int[] configAttributes,
                     RendererCommon.GlDrawer drawer) {
        this.events = events;
        createEglBase(this, sharedContext, configAttributes);
    }

    public void createEglSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // Frames before createEglSurface go unreported here; WebRTC reports them regardless of the
        // surface.
        if (surface != null) {
            reporter.onFrame(events, frame);
        }
    }

    public void release() {
        surface = null;
        eglBase = null;
    }
}
