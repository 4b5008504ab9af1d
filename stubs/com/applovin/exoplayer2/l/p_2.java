// Stand-in for the ListenerSet of AppLovin's bundled ExoPlayer (absent from applovin-sdk 13.1.0): only its
// event type, which hands an event to one listener.
package com.applovin.exoplayer2.l;

public final class p_2 {
    public interface a_2 {
        void invoke(Object listener);
    }
}
