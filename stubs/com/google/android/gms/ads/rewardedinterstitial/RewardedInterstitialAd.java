// Stand-in for AdMob's RewardedInterstitialAd (play-services-ads is not served): a plain ad for any
// non-empty ad unit id; show() reports shown, impression, the earned reward and dismissed.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandIn;

public class RewardedInterstitialAd {
    private FullScreenContentCallback callback;

    RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        StandIn.post(() -> {
            if (StandIn.fills(adUnitId)) {
                loadCallback.onAdLoaded(new RewardedInterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(StandIn.noFill());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        StandIn.show(callback, listener);
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }
}
