/*
 * Completes the fallback load that ManagerFirstLoadCallback starts with the next id from
 * fallbackAdIds. A loaded ad is stored as pendingAd, not rewardedAd, and gets the manager's
 * full-screen callback. It then triggers notifyAdLoaded after loading is cleared and loadTime is
 * set. Unlike the first callback, this one does not check timeoutFlag.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.dispatch.Helpers;
import app.progress.Clock;
import ad.center.CenterManager;
import report.ErrorReporter;
import util.ListUtils;

public final class ManagerSecondLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdManager manager;

    public ManagerSecondLoadCallback(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + adError);
        manager.loading = false;
        // An empty fallbackAdIds leads to CenterManager.loadNextRewarded. Remaining ids lead to
        // onAdFailedToLoad on the listener, with no further retry started here.
        if (ListUtils.isEmpty(manager.fallbackAdIds)) {
            CenterManager.getInstance().loadNextRewarded(manager.rewardedType);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (manager.listener != null) {
                manager.listener.onAdFailedToLoad();
            }
        }
        a_2.h(adError, ErrorReporter.getInstance());
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Helpers.logRewardedAd("loadAd2, onAdLoaded = ", rewardedAd, "RewardedAd");
        manager.pendingAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(manager.fullScreenCallback);
        manager.loading = false;
        manager.loadTime = Clock.now();
        manager.notifyAdLoaded();
    }
}
