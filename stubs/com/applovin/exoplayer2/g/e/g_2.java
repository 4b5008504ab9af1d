// Stand-in for the ID3 decoder of AppLovin's bundled ExoPlayer (absent from applovin-sdk 13.1.0):
// only its frame predicate, and the predicate that accepts no frame.
package com.applovin.exoplayer2.g.e;

public final class g_2 {
    public static boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }

    public interface a_2 {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
