// Stand-in for AdMob (play-services-ads), which the registry does not serve: no network. Every load
// answers on the main looper: a non-empty ad unit id gets a plain ad, an empty one a no-fill error.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** Shared by the stand-in classes of this package tree: the main-looper hand-off and the no-fill error. */
public final class StandIn {
    private StandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean fills(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, null);
    }

    /** Answers a load on the main looper: loaded for a non-empty ad unit id, else no fill. */
    public static void load(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        post(() -> {
            if (fills(adUnitId)) {
                loaded.run();
            } else {
                failed.accept(noFill());
            }
        });
    }

    /** A loaded full-screen ad: its content callback and response info. */
    public static class FullScreenAd {
        protected FullScreenContentCallback callback;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        public ResponseInfo getResponseInfo() {
            return new ResponseInfo();
        }
    }

    /** What a shown full-screen ad reports: shown, impression, (reward), dismissed. */
    public static void show(FullScreenContentCallback callback, OnUserEarnedRewardListener rewardListener) {
        // Reports the whole sequence at once on the main looper, with no user action; AdMob
        // reports dismissal only when the user closes the ad.
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (rewardListener != null) {
                // A fixed amount of 1 here; AdMob's amount comes from the ad unit's reward
                // settings.
                rewardListener.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem(1));
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
