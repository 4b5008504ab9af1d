/*
 * Turns MAX rewarded-ad events into calls on the callback of a RewardedAdSessionA and keeps that
 * session's loading, timedOut and rewardedAd fields in step. A load result that arrives after
 * timedOut was set is dropped once and clears the flag. Otherwise loading ends and the caller gets
 * either a loaded entity tagged with the session's reward type, or, after a failure, a fresh
 * attempt through CenterManager or onAdFailedToLoad. Display events release the ad, and show,
 * close and reward calls all carry the session's reward type.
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
import util.ListUtils;

/**
 * Same flow as RewardedAdListener, but for RewardedAdSessionA. The loaded entity carries
 * no ad id, and closing is reported on hide.
 */
public final class RewardedAdCallbackListener implements MaxRewardedAdListener {

    /**
     * All state lives on this session, so the code that starts or times out a load sees each
     * change at once.
     */
    public final RewardedAdSessionA manager;

    public RewardedAdCallbackListener(RewardedAdSessionA manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + manager.rewardedAd);
        try {
            String adNetworkName = ad.getNetworkName();
            if (!TextUtils.isEmpty(adNetworkName)) {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = " + adNetworkName + ", id = " + manager.adUnitId);
            } else {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + manager.adUnitId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.applovin.exoplayer2.C_2.g(new StringBuilder("applovin rewarded onAdLoaded isTimeOut=").append(manager.timedOut)
                .append(",currentAdId="), manager.adUnitId);
        // A load that finishes after the timeout is ignored
        if (manager.timedOut) {
            manager.timedOut = false;
            return;
        }
        // Cleared only for a result that arrives in time; a late result leaves loading as it was.
        manager.loading = false;
        Log.i("RewardedAd", "onAdLoaded.");
        if (manager.callback != null) {
            // A new entity is built for each successful load, and only the reward type is set on
            // it.
            AdEntity adEntity = new ApplovinRewardedAdEntity();
            adEntity.setRewardedType(manager.rewardType);
            manager.callback.onAdLoaded(adEntity);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);
        Logger.log("applovin rewarded adapter onAdLoadFailed id=" + manager.adUnitId + ",error = " + error.toString());
        Logger.log("applovin rewarded onAdFailedToLoad isTimeOut=" + manager.timedOut + ",loadAdError=" + error.toString());
        // A late failure is dropped in the same way as a late load: no fallback is tried and no
        // failure is reported.
        if (manager.timedOut) {
            manager.timedOut = false;
            return;
        }
        // Example: if a failure arrives in time and fallbackQueue holds one entry, the next source
        // is requested and the caller hears nothing yet.
        manager.loading = false;
        // While fallbackQueue has entries, the next independent source is tried. The caller gets
        // onAdFailedToLoad only when none remain.
        if (ListUtils.isNotEmpty(manager.fallbackQueue)) {
            CenterManager.getInstance().loadNextRewardedIndependAd(manager.rewardType);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (manager.callback != null)
                manager.callback.onAdFailedToLoad();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Display releases the ad and resets rewardGranted for this show, so another show needs a
        // new load.
        manager.rewardGranted = false;
        manager.rewardedAd = null;
        manager.loading = false;
        if (manager.callback != null)
            manager.callback.onAdShowed();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Hide reports close first, then onEarnedReward with amount 0. If onUserRewarded earlier
        // gave 10, the caller sees 10, then the close, then 0. The callback is read again before
        // the second call, so a callback cleared inside onAdClosed gets no reward call.
        if (manager.callback != null)
            manager.callback.onAdClosed(manager.rewardType);
        if (manager.callback != null)
            manager.callback.onEarnedReward(0, manager.rewardType);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display closes without onAdShowed and without the zero-amount reward call.
        manager.rewardGranted = false;
        manager.rewardedAd = null;
        manager.loading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (manager.callback != null)
            manager.callback.onAdClosed(manager.rewardType);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        // The amount comes from MAX unchanged and no session field is touched, so a reward does
        // not affect the loading state.
        final int rewardAmount = reward.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        if (manager.callback != null)
            manager.callback.onEarnedReward(rewardAmount, manager.rewardType);
    }

    public void onRewardedVideoStarted(MaxAd ad) {

    }

    public void onRewardedVideoCompleted(MaxAd ad) {

    }
}
