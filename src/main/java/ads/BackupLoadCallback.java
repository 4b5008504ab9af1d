/*
 * Receives the result of RewardedAdController's second load attempt. On success the ad goes into
 * retryRewardedAd, separate from the first attempt's rewardedAd. It gets the controller's shared
 * full-screen callback, and then isLoading is cleared, loadTime is stamped and the listener is
 * notified. On failure isLoading is cleared before the list check decides the next step. Unlike
 * the first attempt, isTimeOut is never checked here, so a result still reaches the listener after
 * a timeout.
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
 * 回退加载回调
 */
public final class BackupLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdController controller;

    public BackupLoadCallback(RewardedAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        controller.isLoading = false;

        // An empty list moves on to loadNextRewardedStandard. If IDs remain, the listener gets
        // onAdFailedToLoad and nothing more is loaded, so one loadAd call tries at most two IDs.
        if (ListUtils.isEmpty(controller.loadIdList)) {
            CenterManager.getInstance().loadNextRewardedStandard(controller.rewardedType);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (controller.listener != null) {
                controller.listener.onAdFailedToLoad();
            }

        }

        androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Helpers.logRewardedAd("loadAd2, onAdLoaded = ", (Object) rewardedAd, "RewardedAd");
        // RewardedAdControllerCallback clears both retryRewardedAd and rewardedAd when the ad
        // closes.
        controller.retryRewardedAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(controller.callback);
        controller.isLoading = false;
        // loadTime is set before notifying, so the listener sees the new timestamp.
        controller.loadTime = Clock.now();
        controller.notifyLoaded();
    }
}
