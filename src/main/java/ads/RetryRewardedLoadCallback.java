/*
 * Handles the result of the retry load that RewardedAdManager2.loadAd starts after its first ad ID
 * fails, writing straight into the manager's public fields. On success the ad becomes
 * backupRewardedAd, gets the manager's shared full-screen callback, clears isLoading, stamps
 * loadTime and reaches the listener. On failure isLoading is cleared and either CenterManager or
 * the listener is told.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ad.center.CenterManager;
import app.progress.Clock;
import listener.AdEventListener;
import app.dispatch.Helpers;
import report.ErrorReporter;
import util.ListUtils;

public final class RetryRewardedLoadCallback extends RewardedAdLoadCallback {
   public final RewardedAdManager2 manager;

   public RetryRewardedLoadCallback(RewardedAdManager2 manager) {
      this.manager = manager;
   }

   @Override
   public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
      Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
      this.manager.isLoading = false;
      // This callback starts no further load: any IDs still in pendingAdIds stay queued whichever
      // branch runs.
      if (ListUtils.isEmpty(this.manager.pendingAdIds)) {
         CenterManager.getInstance().onRewardedIdsExhausted2(this.manager.rewardedType);
      } else {
         Log.i("RewardedAd", "onAdFailedToLoad.");
         AdEventListener listener = this.manager.listener;
         if (listener != null) {
            listener.onAdFailedToLoad();
         }
      }

      androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
   }

   @Override
   public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
      Helpers.logRewardedAd("loadAd2, onAdLoaded = ", rewardedAd, "RewardedAd");
      // The retry result goes into backupRewardedAd, leaving rewardedAd as the first attempt set
      // it.
      this.manager.backupRewardedAd = rewardedAd;
      rewardedAd.setFullScreenContentCallback(this.manager.fullScreenCallback);
      this.manager.isLoading = false;
      this.manager.loadTime = Clock.now();
      this.manager.notifyAdLoaded();
   }
}
