/*
 * Routes an earned reward to a RewardedAdManager for kind 0 or to a RewardedInterstitialManager3
 * for any other kind, calling onEarnedReward on the owner's listener with the reward amount. A
 * mismatched owner fails with ClassCastException when the reward arrives, not at construction. The
 * interstitial branch reads adEventListener and interstitialType instead of listener and
 * rewardedType.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.progress.Logger;
import listener.AdEventListener;

public final class ManagerRewardListenerTwo implements OnUserEarnedRewardListener {
    /**
     * Only the value 0 is tested; every other value, negatives included, takes the
     * RewardedInterstitialManager3 branch.
     */
    public final int kind;
    public final Object owner;

    public ManagerRewardListenerTwo(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.kind) {
            case 0: {
                Logger.log("RewardedAdManager showRewardedAd, rewardedAd1 onUserEarnedReward");
                int amount = rewardItem.getAmount();
                RewardedAdManager rewardedAdManager = (RewardedAdManager) this.owner;
                Log.i("RewardedAd", "onEarnedReward.");
                AdEventListener listener = rewardedAdManager.listener;
                if (listener != null) {
                    listener.onEarnedReward(amount, rewardedAdManager.rewardedType);
                }
                break;
            }
            default: {
                Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                int amount = rewardItem.getAmount();
                RewardedInterstitialManager3 rewardedInterstitialManager3 = (RewardedInterstitialManager3) this.owner;
                Logger.log("RewardedInterstitialAd onEarnedReward");
                AdEventListener listener = rewardedInterstitialManager3.adEventListener;
                // A missing listener drops the reward after it is logged.
                if (listener != null) {
                    listener.onEarnedReward(amount, rewardedInterstitialManager3.interstitialType);
                }
                break;
            }
        }
    }
}
