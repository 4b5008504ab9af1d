/*
 * Forwards a reward from a RewardedInterstitialAdLoader ad to that loader's listener, passing the
 * SDK's amount and the loader's rewardedType; nothing is forwarded when no listener is set.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import listener.AdEventListener;
import app.progress.Logger;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    public final RewardedInterstitialAdLoader loader;

    public RewardEarnedListener(RewardedInterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount="
                + rewardItem.getAmount());
        int amount = rewardItem.getAmount();
        Logger.log("RewardedInterstitialAd onEarnedReward");
        // Read when the reward arrives, so whichever listener is set on the loader at that moment
        // receives it.
        AdEventListener listener = loader.listener;
        if (listener != null) {
            listener.onEarnedReward(amount, loader.rewardedType);
        }
    }
}
