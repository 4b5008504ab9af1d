package com.applovin.exoplayer2.m;

import android.view.Display;

/**
 * Stand-in for the ExoPlayer VideoFrameReleaseHelper bundled with older AppLovin SDKs (absent from applovin-sdk
 * 13.1.0): the display refresh period that frame release times are snapped to.
 */
public class m_2 {
    /** Nanoseconds per display refresh, or -1 when unknown. */
    public long vsyncDurationNs = -1;

    /** Reads the refresh rate of the default display. */
    public static void a(m_2 helper, Display display) {
        // ExoPlayer uses C.TIME_UNSET and sets an offset; 60 Hz gives 16666667.
        helper.vsyncDurationNs = display == null ? -1 : (long) (1_000_000_000L / display.getRefreshRate());
    }

    /** Watches the default display. */
    public static class b_2 {
        /** Told when the default display changes. */
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
