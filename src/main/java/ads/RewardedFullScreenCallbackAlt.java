/*
 * Passes full-screen events of RewardedAdManagerAlt's ads to the manager's listener and resets it
 * on close. Dismissal and a failed show both drop the two stored ads and clear isLoading; showing
 * only tells the listener.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import listener.AdEventListener;

public final class RewardedFullScreenCallbackAlt extends FullScreenContentCallback {
   public final RewardedAdManagerAlt manager;

   public RewardedFullScreenCallbackAlt(RewardedAdManagerAlt manager) {
      this.manager = manager;
   }

   @Override
   public void onAdDismissedFullScreenContent() {
      this.manager.rewardedAd = null;
      this.manager.backupRewardedAd = null;
      this.manager.isLoading = false;
      Log.i("RewardedAd", "onAdClosed.");
      AdEventListener listener = this.manager.listener;
      if (listener != null) {
         listener.onAdClosed(this.manager.rewardedType);
      }
   }

   @Override
   public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
      // The error is not passed on: the listener sees a failed show as an ordinary onAdClosed.
      this.onAdDismissedFullScreenContent();
   }

   @Override
   public void onAdShowedFullScreenContent() {
      AdEventListener listener = this.manager.listener;
      if (listener != null) {
         listener.onAdShowed();
      }
   }
}
