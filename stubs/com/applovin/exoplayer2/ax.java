// Stand-in for a Bundleable of AppLovin's bundled ExoPlayer (absent from applovin-sdk 13.1.0): a
// plain object rebuilt from a bundle; only dead branches of merged classes call it.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class ax implements g_2 {
    public static g_2 c(Bundle bundle) {
        // Bundle unread; ExoPlayer's creators restore fields.
        return new ax();
    }
}
