// Stand-in for the log utility of AppLovin's bundled ExoPlayer (absent from applovin-sdk 13.1.0).
package com.applovin.exoplayer2.l;

import android.util.Log;

public final class q_2 {
    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}
