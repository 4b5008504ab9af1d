/*
 * Forwards an AdMob reward to the listener of the RewardedInterstitialManager it was built with,
 * passing the reward amount and that manager's rewardedType.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.progress.Logger;
import listener.AdEventListener;

public final class RewardedInterstitialLegacyRewardListener implements OnUserEarnedRewardListener {

    public final RewardedInterstitialManager loader;

    public RewardedInterstitialLegacyRewardListener(RewardedInterstitialManager loader) {
        this.loader = loader;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
        int amount = rewardItem.getAmount();
        Logger.log("RewardedInterstitialAd onEarnedReward");
        // The listener is read when the reward arrives, not at construction, so whichever listener
        // is set at that moment, or none, decides delivery.
        AdEventListener listener = loader.listener;
        if (listener != null) {
            listener.onEarnedReward(amount, loader.rewardedType);
        }
    }
}
