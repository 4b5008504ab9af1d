/*
 * Handles the outcome of a RewardedAdHolder load made with a fallback ad id. On success the ad is
 * parked in pendingAd, the holder's full-screen callback is attached, loadTime is stamped and the
 * listener is notified. On failure loading is cleared and the next step depends on fallbackAdIds.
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

public final class HolderSecondLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdHolder holder;

    public HolderSecondLoadCallback(RewardedAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + adError);
        holder.loading = false;
        // With an empty fallbackAdIds the next source is requested from CenterManager and the
        // listener hears nothing here. With ids left, the listener gets onAdFailedToLoad and no
        // further load starts.
        if (ListUtils.isEmpty(holder.fallbackAdIds)) {
            CenterManager.getInstance().loadNextRewardedIndependAd(holder.rewardedType);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (holder.listener != null) {
                holder.listener.onAdFailedToLoad();
            }
        }
        a_2.h(adError, ErrorReporter.getInstance());
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Helpers.logRewardedAd("loadAd2, onAdLoaded = ", rewardedAd, "RewardedAd");
        holder.pendingAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(holder.fullScreenCallback);
        holder.loading = false;
        holder.loadTime = Clock.now();
        holder.notifyAdLoaded();
    }
}
