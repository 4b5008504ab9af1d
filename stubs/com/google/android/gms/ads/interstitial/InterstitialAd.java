// Stand-in for AdMob's InterstitialAd (play-services-ads is not served): a plain ad for any
// non-empty ad unit id; show() reports shown, impression and dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandIn;

public class InterstitialAd extends StandIn.FullScreenAd {
    InterstitialAd() {
    }

    /**
     * Context and request are ignored; the ad unit id alone decides.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        StandIn.load(adUnitId, () -> loadCallback.onAdLoaded(new InterstitialAd()), loadCallback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        StandIn.show(callback, null);
    }
}
