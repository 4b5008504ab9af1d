// Stand-in for the AnalyticsListener of AppLovin's bundled ExoPlayer (absent from applovin-sdk 13.1.0): told of
// a playback event with the time it happened (a_2).
package com.applovin.exoplayer2.a;

public interface b_2 {
    void onEvent(a_2 eventTime);

    /** The event time. */
    final class a_2 {
    }
}
