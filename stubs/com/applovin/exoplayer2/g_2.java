// Stand-in for ExoPlayer's Bundleable (AppLovin's bundled ExoPlayer is absent from applovin-sdk
// 13.1.0): only dead branches of merged classes implement its creator.
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {
    interface a_2 {
        g_2 fromBundle(Bundle bundle);
    }
}
