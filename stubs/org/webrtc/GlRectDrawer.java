// Stand-in for WebRTC's org.webrtc.GlRectDrawer (no WebRTC build is served): the default drawer type.
package org.webrtc;

public class GlRectDrawer implements RendererCommon.GlDrawer {
}
