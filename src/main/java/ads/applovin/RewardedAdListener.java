/*
 * Relays MAX rewarded-ad events to the callback of RewardedAdManager and keeps the manager's
 * loading, showing, timedOut and rewardedAd fields in step with the ad's life. A result that comes
 * after timedOut was set is dropped once and clears the flag. A load in time ends loading and
 * calls notifyLoaded. A failure in time tries CenterManager.loadNextRewarded while manager.pending
 * has entries, and reports onAdFailedToLoad once it has none. Close and reward events carry the
 * manager's rewardedType.
 */
package ads.applovin;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import ad.center.CenterManager;
import app.progress.Logger;
import util.ListUtils;

public final class RewardedAdListener implements MaxRewardedAdListener {

    /**
     * The listener keeps no state of its own; every flag lives on this manager, so the code that
     * starts or times out a load reads the same values.
     */
    public final RewardedAdManager manager;

    public RewardedAdListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + manager.rewardedAd);
        com.applovin.exoplayer2.C_2.g(new StringBuilder("applovin rewarded onAdLoaded isTimeOut=").append(manager.timedOut)
                .append(",currentAdId="), manager.adId);
        try {
            String adNetworkName = ad.getNetworkName();
            if (!TextUtils.isEmpty(adNetworkName)) {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = " + adNetworkName + ", id = " + manager.adId);
            } else {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + manager.adId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A load that finishes after the timeout is ignored
        if (manager.timedOut) {
            manager.timedOut = false;
            return;
        }
        // loading is cleared only by a result that arrives in time; a late one leaves it
        // untouched.
        manager.loading = false;
        manager.notifyLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);
        Logger.log("applovin rewarded adapter onAdLoadFailed id=" + manager.adId + ",error = " + error.toString());
        Logger.log("applovin rewarded onAdFailedToLoad isTimeOut=" + manager.timedOut + ",loadAdError=" + error.toString());
        if (manager.timedOut) {
            manager.timedOut = false;
            return;
        }
        manager.loading = false;
        // Example: if pending holds two entries, a failure starts the next source instead of
        // reporting. Only a failure that finds pending empty reaches onAdFailedToLoad.
        if (ListUtils.isNotEmpty(manager.pending)) {
            CenterManager.getInstance().loadNextRewarded(manager.rewardedType);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (manager.callback != null)
                manager.callback.onAdFailedToLoad();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // The ad is released on display, so showing again needs a new load; the show ends when
        // the ad is hidden.
        manager.rewardedAd = null;
        manager.loading = false;
        if (manager.callback != null)
            manager.callback.onAdOpened();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // This listener only ever sets showing to false, on hide and on display failure; it never
        // sets it to true.
        manager.showing = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (manager.callback != null)
            manager.callback.onAdClosed(manager.rewardedType);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display releases the ad as onAdDisplayed does and ends the show as onAdHidden
        // does, so onAdClosed comes without onAdOpened.
        manager.showing = false;
        manager.rewardedAd = null;
        manager.loading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (manager.callback != null)
            manager.callback.onAdClosed(manager.rewardedType);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        // The MAX amount is passed straight through and no manager field changes, so a reward does
        // not affect showing or loading.
        final int rewardAmount = reward.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        if (manager.callback != null)
            manager.callback.onEarnedReward(rewardAmount, manager.rewardedType);
    }

    public void onRewardedVideoStarted(MaxAd ad) {

    }

    public void onRewardedVideoCompleted(MaxAd ad) {

    }
}
