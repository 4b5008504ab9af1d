/*
 * Passes AppLovin MAX rewarded-ad events for the RewardedAdSessionE singleton on to that session's
 * AdEventListener, reading and writing the session's public fields directly. Both load outcomes
 * first test timedOut: if it is set, the result is ignored apart from clearing the flag. Otherwise
 * a load clears loading and reports a new ad entity, while a failure either lets CenterManager
 * load the next fallback or reports onAdFailedToLoad. Display outcomes drop the stored ad and
 * clear loading, and each callback call is guarded by a null check.
 */
package ads.applovin;

import android.text.TextUtils;
import android.util.Log;

import ad.center.CenterManager;
import listener.AdEventListener;
import app.progress.Logger;
import util.ListUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;

public final class RewardedAdListenerE implements MaxRewardedAdListener {
    /**
     * Shared by reference: every handler below changes this session's fields in place, so other
     * holders of the same instance see the new values.
     */
    public final RewardedAdSessionE session;

    public RewardedAdListenerE(final RewardedAdSessionE session) {
        this.session = session;
    }

    /**
     * Start and completion of the video produce no callback.
     */
    public void onRewardedVideoStarted(final MaxAd maxAd) {
    }

    public void onRewardedVideoCompleted(final MaxAd maxAd) {
    }

    @Override
    public void onUserRewarded(final MaxAd maxAd, final MaxReward reward) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        // The amount from MaxReward is forwarded as is with the session's rewardType; onAdHidden
        // also sends onEarnedReward with 0, so one showing can yield two reward calls.
        final int amount = reward.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        final AdEventListener callback = session.callback;
        if (callback != null) {
            callback.onEarnedReward(amount, session.rewardType);
        }
    }
    
    @Override
    public void onAdDisplayed(final MaxAd maxAd) {
        // After the ad is shown the session no longer holds it and loading is cleared before
        // onAdShowed is reported.
        session.rewardedAd = null;
        session.loading = false;
        final AdEventListener callback = session.callback;
        if (callback != null) {
            callback.onAdShowed();
        }
    }
    
    @Override
    public void onAdHidden(final MaxAd maxAd) {
        final AdEventListener callback = session.callback;
        if (callback != null) {
            callback.onAdClosed(session.rewardType);
        }
        // callback is fetched again, so a listener that replaced or cleared session.callback
        // inside onAdClosed changes who gets the zero reward, or skips it.
        final AdEventListener callback2 = session.callback;
        if (callback2 != null) {
            callback2.onEarnedReward(0, session.rewardType);
        }
    }
    
    @Override
    public void onAdClicked(final MaxAd maxAd) {
    }
    
    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + this.session.rewardedAd);
        try {
            // The network-name lookup is guarded so an exception only prints a stack trace and
            // does not stop the load handling below.
            final String networkName = ad.getNetworkName();
            if (!TextUtils.isEmpty(networkName)) {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = " + networkName + ", id = " + this.session.adUnitId);
            }
            else {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + this.session.adUnitId);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        com.applovin.exoplayer2.C_2.g(new StringBuilder("applovin rewarded onAdLoaded isTimeOut=").append(this.session.timedOut).append(",currentAdId="), this.session.adUnitId);
        // A set timedOut makes this result a no-op apart from resetting the flag; loading is
        // untouched and the callback is not called.
        if (this.session.timedOut) {
            session.timedOut = false;
        }
        else {
            session.loading = false;
            Log.i("RewardedAd", "onAdLoaded.");
            if (session.callback != null) {
                // The entity passed to onAdLoaded carries only the reward type set here.
                final AdEntity applovinRewardedAdEntity = new ApplovinRewardedAdEntity();
                applovinRewardedAdEntity.setRewardedType(session.rewardType);
                session.callback.onAdLoaded(applovinRewardedAdEntity);
            }
        }
    }
    
    @Override
    public void onAdLoadFailed(final String s, final MaxError maxError) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
        Logger.log("applovin rewarded adapter onAdLoadFailed id=" + this.session.adUnitId + ",error = " + maxError.toString());
        Logger.log("applovin rewarded onAdFailedToLoad isTimeOut=" + this.session.timedOut + ",loadAdError=" + maxError.toString());
        // As in onAdLoaded, a failure that arrives while timedOut is set only resets the flag.
        if (this.session.timedOut) {
            this.session.timedOut = false;
        }
        else {
            session.loading = false;
            // While fallbackQueue is not empty, CenterManager takes over with loadNextRewardedAdE and
            // the callback is not told of this failure.
            if (ListUtils.isNotEmpty(session.fallbackQueue)) {
                CenterManager.getInstance().loadNextRewardedAdE(session.rewardType);
            }
            else {
                Log.i("RewardedAd", "onAdFailedToLoad.");
                final AdEventListener callback = session.callback;
                if (callback != null) {
                    callback.onAdFailedToLoad();
                }
            }
        }
    }
    
    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
        // Display failure clears the same state as onAdDisplayed but fires only onAdClosed,
        // without onAdShowed or any reward call.
        session.rewardedAd = null;
        session.loading = false;
        Log.i("RewardedAd", "onAdClosed.");
        final AdEventListener callback = session.callback;
        if (callback != null) {
            callback.onAdClosed(session.rewardType);
        }
    }
}
