// Stand-in under a foreign name: the app's own outlined log helpers carry the package of AppLovin's
// bundled ExoPlayer, which applovin-sdk 13.1.0 no longer holds.
package com.applovin.exoplayer2;

import app.progress.Logger;

public final class C_2 {
    private C_2() {
    }

    /** Logs the builder with s appended. */
    public static void g(StringBuilder sb, String s) {
        Logger.log(sb.append(s).toString());
    }

    /** Starts a log line from three parts. */
    public static StringBuilder f(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
