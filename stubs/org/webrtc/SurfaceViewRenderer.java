// Stand-in for WebRTC's org.webrtc.SurfaceViewRenderer (no WebRTC build is served): a SurfaceView that
// takes frames, reports the first frame and size changes, and draws nothing.
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private final RendererCommon.FrameReporter reporter = new RendererCommon.FrameReporter();
    private RendererCommon.RendererEvents events;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private boolean mirror;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events, int[] configAttributes,
                     RendererCommon.GlDrawer drawer) {
        // Only events is kept; WebRTC's renderer also sets up an EGL renderer and draws frames.
        this.events = events;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        reporter.onFrame(events, frame);
    }

    public void release() {
        events = null;
    }
}
