package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.e_2;

/**
 * Stand-in for the ExoPlayer VideoRendererEventListener bundled with older AppLovin SDKs (absent from applovin-sdk
 * 13.1.0); its event dispatcher's static event bodies hand the event to the listener.
 */
public interface n_2 {
    void onVideoEnabled(e_2 counters);

    void onVideoDisabled(e_2 counters);

    void onVideoSizeChanged(o_2 videoSize);

    /** The event dispatcher. */
    final class a_2 {
        public final n_2 b;

        public a_2(n_2 listener) {
            this.b = listener;
        }

        public static void h(a_2 dispatcher, e_2 counters) {
            dispatcher.b.onVideoEnabled(counters);
        }

        public static void i(a_2 dispatcher, e_2 counters) {
            dispatcher.b.onVideoDisabled(counters);
        }

        public static void f(a_2 dispatcher, o_2 videoSize) {
            dispatcher.b.onVideoSizeChanged(videoSize);
        }
    }
}
