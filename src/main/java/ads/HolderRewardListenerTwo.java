/*
 * Delivers an earned reward to the AdEventListener of the owner it was built with, tagged with the
 * reward amount and that owner's rewardedType. It differs from HolderRewardListenerOne only in the
 * log text of the rewarded branch and in the interstitial owner type. The owner's listener field
 * is looked up when the reward arrives, not when the object is built.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.progress.Logger;
import listener.AdEventListener;

/**
 * Reward listener shared by two owner types. Kind 0 casts owner to RewardedAdHolder, and any other
 * kind casts it to RewardedInterstitialManagerLegacy. The owner must match the kind, or the cast throws
 * ClassCastException.
 */
public final class HolderRewardListenerTwo implements OnUserEarnedRewardListener {
    /**
     * Any value other than 0 routes to the RewardedInterstitialManagerLegacy branch; for example,
     * kind 1 casts owner to that class.
     */
    public final int kind;
    public final Object owner;

    public HolderRewardListenerTwo(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.kind) {
            case 0: {
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                int amount = rewardItem.getAmount();
                RewardedAdHolder holder = (RewardedAdHolder) this.owner;
                Log.i("RewardedAd", "onEarnedReward.");
                AdEventListener listener = holder.listener;
                // Without a listener the reward amount is not kept anywhere.
                if (listener != null) {
                    listener.onEarnedReward(amount, holder.rewardedType);
                }
                break;
            }
            default: {
                Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                int amount = rewardItem.getAmount();
                RewardedInterstitialManagerLegacy interstitial = (RewardedInterstitialManagerLegacy) this.owner;
                Logger.log("RewardedInterstitialAd onEarnedReward");
                AdEventListener listener = interstitial.listener;
                if (listener != null) {
                    listener.onEarnedReward(amount, interstitial.rewardedType);
                }
                break;
            }
        }
    }
}
