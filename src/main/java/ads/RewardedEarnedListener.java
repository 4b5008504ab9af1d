/*
 * Passes the reward amount from a rewarded ad to the listener of the RewardedInterstitialManager2
 * it was built with, together with that manager's rewardedType.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import listener.AdEventListener;
import app.progress.Logger;

public class RewardedEarnedListener implements OnUserEarnedRewardListener {

    public final RewardedInterstitialManager2 rewardedManager;

    public RewardedEarnedListener(RewardedInterstitialManager2 rewardedManager) {
        this.rewardedManager = rewardedManager;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        Logger.log(String.format("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=%s", rewardItem.getAmount()));
        int amount = rewardItem.getAmount();
        Logger.log("RewardedInterstitialAd onEarnedReward");
        // The listener is read when the reward arrives, so one set after the ad was shown still
        // receives it. When it is null, the reward is only logged.
        AdEventListener listener = rewardedManager.listener;
        if (listener != null) {
            listener.onEarnedReward(amount, rewardedManager.rewardedType);
        }
    }
}
