// Stand-in for AdMob's AdSize (play-services-ads is not served): the stand-in banner has no size of its own.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    AdSize() {
    }

    /**
     * Width is ignored here; AdMob sizes the banner from it.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
