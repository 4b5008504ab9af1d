// Stand-in for AdMob's banner AdView (play-services-ads is not served): an empty view; a non-empty
// ad unit id reports onAdLoaded, an empty one fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignored here; AdMob's AdView keeps the size and needs it before loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            if (adListener == null) {
                return;
            }
            if (StandIn.fills(adUnitId)) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(StandIn.noFill());
            }
        });
    }
}
