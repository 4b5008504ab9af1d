// Stand-in for the AnalyticsCollector of AppLovin's bundled ExoPlayer (absent from applovin-sdk 13.1.0): its
// static event body hands the event to the listener.
package com.applovin.exoplayer2.a;

public final class a_2 {
    public static void b0(b_2.a_2 eventTime, b_2 listener) {
        listener.onEvent(eventTime);
    }
}
