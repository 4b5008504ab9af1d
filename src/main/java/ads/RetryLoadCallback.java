/*
 * Receives the result of RewardedAdManager3's second load attempt. A loaded ad is kept in
 * retryRewardedAd with the manager's shared RewardedAdCallback attached, then isLoading is
 * cleared, loadTime is stamped and notifyLoaded runs. A failure clears isLoading before choosing
 * the next step. isTimeOut is not consulted, so a late result still reaches the listener.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ad.center.CenterManager;
import app.dispatch.Helpers;
import app.progress.Clock;
import report.ErrorReporter;
import util.ListUtils;

/**
 * 重试加载
 */
public final class RetryLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdManager3 manager;

    public RetryLoadCallback(RewardedAdManager3 manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        manager.isLoading = false;

        // An empty list moves on to loadNextRewardedSptwo. If IDs remain, the listener gets
        // onAdFailedToLoad and nothing else is loaded, so one loadAd call tries at most two IDs.
        if (ListUtils.isEmpty(manager.loadIdList)) {
            CenterManager.getInstance().loadNextRewardedSptwo(manager.rewardedType);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (manager.listener != null) {
                manager.listener.onAdFailedToLoad();
            }

        }

        androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Helpers.logRewardedAd("loadAd2, onAdLoaded = ", (Object) rewardedAd, "RewardedAd");
        // Stored apart from rewardedAd; RewardedAdCallback clears both on dismissal.
        manager.retryRewardedAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(manager.callback);
        manager.isLoading = false;
        manager.loadTime = Clock.now();
        // The entity sent to the listener carries only rewardedType.
        manager.notifyLoaded();
    }
}
