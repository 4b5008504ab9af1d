package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.c.e_2;

/**
 * Stand-in for the ExoPlayer AudioRendererEventListener bundled with older AppLovin SDKs (absent from applovin-sdk
 * 13.1.0); its event dispatcher's static event body hands the event to the listener.
 */
public interface g_2 {
    void onAudioEnabled(e_2 counters);

    /** The event dispatcher. */
    final class a_2 {
        public final g_2 b;

        public a_2(g_2 listener) {
            this.b = listener;
        }

        public static void e(a_2 dispatcher, e_2 counters) {
            dispatcher.b.onAudioEnabled(counters);
        }
    }
}
