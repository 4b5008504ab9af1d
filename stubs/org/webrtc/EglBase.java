// Stand-in for WebRTC's org.webrtc.EglBase (no WebRTC build is served): an EGL base without GL; its
// context can be shared as in WebRTC.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    /**
     * Empty here; WebRTC's CONFIG_PLAIN lists EGL config attributes.
     */
    public static final int[] CONFIG_PLAIN = new int[0];

    private final Context context;

    private EglBase(Context sharedContext) {
        context = sharedContext != null ? sharedContext : new Context() {
        };
    }

    public static EglBase create() {
        return new EglBase(null);
    }

    public static EglBase create(Context sharedContext, int[] configAttributes) {
        return new EglBase(sharedContext);
    }

    public static EglBase createEgl10(int[] configAttributes) {
        return new EglBase(null);
    }

    public Context getEglBaseContext() {
        return context;
    }
}
