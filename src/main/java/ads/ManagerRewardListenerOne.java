/*
 * Passes an earned reward to the listener of a RewardedAdManager or a
 * RewardedInterstitialController, depending on kind. Kind 0 means the manager and anything else
 * means the controller; owner must be an instance of the matching class or the cast throws
 * ClassCastException. The amount comes from the RewardItem and the type tag from the owner's
 * rewardedType, both read when the reward fires.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.progress.Logger;
import listener.AdEventListener;

public final class ManagerRewardListenerOne implements OnUserEarnedRewardListener {
    /**
     * Fixed at construction; for example, 0 pairs with a RewardedAdManager owner and 1 with a
     * RewardedInterstitialController.
     */
    public final int kind;
    public final Object owner;

    public ManagerRewardListenerOne(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.kind) {
            case 0: {
                Logger.log("RewardedAdManager showRewardedAd, rewardedAd2 onUserEarnedReward");
                int amount = rewardItem.getAmount();
                RewardedAdManager rewardedAdManager = (RewardedAdManager) this.owner;
                Log.i("RewardedAd", "onEarnedReward.");
                AdEventListener listener = rewardedAdManager.listener;
                // If the owner has no listener at that moment, the reward is only logged.
                if (listener != null) {
                    listener.onEarnedReward(amount, rewardedAdManager.rewardedType);
                }
                break;
            }
            default: {
                Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                int amount = rewardItem.getAmount();
                RewardedInterstitialController rewardedInterstitialController = (RewardedInterstitialController) this.owner;
                Logger.log("RewardedInterstitialAd onEarnedReward");
                AdEventListener listener = rewardedInterstitialController.listener;
                if (listener != null) {
                    listener.onEarnedReward(amount, rewardedInterstitialController.rewardedType);
                }
                break;
            }
        }
    }
}
