// Stand-in for AdMob's RewardedAd (play-services-ads is not served): a plain ad for any non-empty
// ad unit id; show() reports shown, impression, the earned reward and dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandIn;

public class RewardedAd extends StandIn.FullScreenAd {
    RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        StandIn.load(adUnitId, () -> loadCallback.onAdLoaded(new RewardedAd()), loadCallback::onAdFailedToLoad);
    }

    /**
     * Reward and dismissal come at once here, with no playback.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        StandIn.show(callback, listener);
    }
}
