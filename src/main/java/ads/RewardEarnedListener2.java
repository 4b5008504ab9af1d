/*
 * Passes an AdMob earned-reward event on to the adEventListener of the given
 * RewardedStandardManager, with the RewardItem's amount and the manager's interstitialType.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.progress.Logger;

public final class RewardEarnedListener2 implements OnUserEarnedRewardListener {
    public final RewardedStandardManager mManager;

    public RewardEarnedListener2(RewardedStandardManager manager) {
        mManager = manager;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem item){
        Logger.log("RewardedInterstitialStandardAd  showRewardedAd  onUserEarnedReward  amount="+item.getAmount());

        int amount = item.getAmount();

        Logger.log("RewardedInterstitialStandardAd onEarnedReward");
        // The listener is read from the manager when the reward arrives, so one set after
        // construction is used; while it is null nothing is sent.
        if (mManager.adEventListener!=null){
            mManager.adEventListener.onEarnedReward(amount, mManager.interstitialType);
        }
    }
}
