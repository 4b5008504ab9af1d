/*
 * Handles the second load attempt that AltRewardedAdLoader starts after its first id fails,
 * writing into that loader's shared fields. A loaded ad goes into fallbackRewardedAd and is
 * reported through notifyAdLoaded. A failure either escalates or informs the listener, depending
 * on whether ids remain.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import util.ListUtils;
import app.dispatch.Helpers;
import app.progress.Clock;
import ad.center.CenterManager;
import listener.AdEventListener;
import report.ErrorReporter;

public final class AltRewardedFallbackLoadCallback extends RewardedAdLoadCallback {

    /**
     * Loader whose fields this callback reads and writes, fixed at construction.
     */
    public final AltRewardedAdLoader parentLoader;

    public AltRewardedFallbackLoadCallback(AltRewardedAdLoader rewardedAdLoader) {
        this.parentLoader = rewardedAdLoader;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        // Cleared before branching so both outcomes leave the loader idle.
        this.parentLoader.loading = false;
        // When the queue is empty, the work escalates through loadNextRewardedSpsix. When ids
        // remain, no further load is started: the listener gets onAdFailedToLoad and the remaining ids
        // stay queued for the next loadAd call.
        if (ListUtils.isEmpty(this.parentLoader.adIds)) {
            CenterManager.getInstance().loadNextRewardedSpsix(this.parentLoader.rewardedType);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            AdEventListener adEventListener = this.parentLoader.listener;
            if (adEventListener != null) {
                adEventListener.onAdFailedToLoad();
            }
        }
        androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Helpers.logRewardedAd("loadAd2, onAdLoaded = ", rewardedAd, "RewardedAd");
        // Kept in its own field, so rewardedAd is left as it was.
        this.parentLoader.fallbackRewardedAd = rewardedAd;
        // Uses the loader's shared full-screen callback, so dismissing this ad clears both
        // references.
        rewardedAd.setFullScreenContentCallback(this.parentLoader.fullScreenCallback);
        this.parentLoader.loading = false;
        // Only a success stamps the time; a failure leaves the previous value.
        this.parentLoader.lastLoadTime = Clock.now();
        this.parentLoader.notifyAdLoaded();
    }
}
