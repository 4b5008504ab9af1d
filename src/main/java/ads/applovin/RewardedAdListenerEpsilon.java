/*
 * Turns AppLovin MAX rewarded ad events for the slot in a RewardedAdEpsilon into AdEventListener
 * calls tagged with the holder's rewardedType. A load result that arrives while timedOut is set is
 * swallowed, and the flag is reset so the next result is handled. When a load fails and
 * fallbackQueue still has entries, the failure goes to CenterManager.loadNextRewardedStandard and
 * the callback is not told. Showing, or failing to show, drops rewardedAd and clears loading.
 * Closing reports onAdClosed followed by a zero reward.
 */
package ads.applovin;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;

import ad.center.CenterManager;
import app.progress.Logger;
import listener.AdEventListener;
import util.ListUtils;

public final class RewardedAdListenerEpsilon implements MaxRewardedAdListener {
    /**
     * Shared state. Each callback reads callback and rewardedType from it when the event arrives,
     * so replacing them on the holder affects the next event.
     */
    public final RewardedAdEpsilon holder;

    public RewardedAdListenerEpsilon(RewardedAdEpsilon holder) {
        this.holder = holder;
    }


    public void onRewardedVideoStarted(MaxAd ad) {
    }

    public void onRewardedVideoCompleted(MaxAd ad) {
    }

    /**
     * Passes the network's amount through unchanged: a reward of 10 becomes onEarnedReward(10,
     * rewardedType). With no callback set, the reward is dropped.
     */
    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        int amount = reward.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        AdEventListener callback = holder.callback;
        if (callback != null) {
            callback.onEarnedReward(amount, holder.rewardedType);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        RewardedAdEpsilon rewardedAd1 = holder;
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd1.rewardedAd);
        // Guarded so an exception while reading or logging the network name is only printed and
        // cannot stop the load from being handled.
        try {
            String networkName = ad.getNetworkName();
            if (!TextUtils.isEmpty(networkName)) {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = " + networkName + ", id = " + rewardedAd1.adUnitId);
            } else {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + rewardedAd1.adUnitId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.applovin.exoplayer2.C_2.g(new StringBuilder("applovin rewarded onAdLoaded isTimeOut=").append(rewardedAd1.timedOut)
                .append(",currentAdId="), rewardedAd1.adUnitId);
        // a result arriving after the timeout only clears the flag
        if (rewardedAd1.timedOut) {
            // loading is left as it was on this path. Each late result consumes one timeout, so a
            // second late result would be handled normally.
            rewardedAd1.timedOut = false;
            return;
        }
        rewardedAd1.loading = false;
        Log.i("RewardedAd", "onAdLoaded.");
        if (rewardedAd1.callback != null) {
            // loading is already false here, so a listener reacting to onAdLoaded sees no load in
            // progress. A fresh entity is built for each load.
            AdEntity adEntity = new ApplovinRewardedAdEntity();
            adEntity.setRewardedType(rewardedAd1.rewardedType);
            rewardedAd1.callback.onAdLoaded(adEntity);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);
        RewardedAdEpsilon rewardedAd1 = holder;
        Logger.log("applovin rewarded adapter onAdLoadFailed id=" + rewardedAd1.adUnitId + ",error = " + error.toString());
        Logger.log("applovin rewarded onAdFailedToLoad isTimeOut=" + rewardedAd1.timedOut + ",loadAdError=" + error.toString());
        if (rewardedAd1.timedOut) {
            rewardedAd1.timedOut = false;
            return;
        }
        rewardedAd1.loading = false;
        // With a non-empty fallbackQueue, the failure is handed to CenterManager with rewardedType
        // and the callback hears nothing. Only an empty queue reaches onAdFailedToLoad, and
        // timed-out failures never get here.
        if (ListUtils.isNotEmpty(rewardedAd1.fallbackQueue)) {
            CenterManager.getInstance().loadNextRewardedStandard(rewardedAd1.rewardedType);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (rewardedAd1.callback != null) {
                rewardedAd1.callback.onAdFailedToLoad();
            }
        }
    }

    /**
     * The ad reference is dropped before onAdShowed is reported.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
        holder.rewardedAd = null;
        holder.loading = false;
        AdEventListener callback = holder.callback;
        if (callback != null) {
            callback.onAdShowed();
        }
    }

    /**
     * The callback is read twice, so if onAdClosed replaces or clears it, the zero reward goes to
     * the new listener or is skipped.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        AdEventListener callback = holder.callback;
        if (callback != null) {
            callback.onAdClosed(holder.rewardedType);
        }
        // closing also reports a zero reward
        AdEventListener rewardCallback = holder.callback;
        if (rewardCallback != null) {
            rewardCallback.onEarnedReward(0, holder.rewardedType);
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    /**
     * Resets state like onAdDisplayed but reports only onAdClosed. It sends no onAdShowed and,
     * unlike onAdHidden, no zero reward.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        holder.rewardedAd = null;
        holder.loading = false;
        Log.i("RewardedAd", "onAdClosed.");
        AdEventListener callback = holder.callback;
        if (callback != null) {
            callback.onAdClosed(holder.rewardedType);
        }
    }
}
