/*
 * Keeps at most one AdMob interstitial ready by loading ad unit ids from a queue one after
 * another, and forwards the ad's events to an AdEventListener. A round begins in preload, which
 * copies idList into preloadIdList and calls loadNext. loadNext removes the first id and requests
 * it, and loadCallback either stores the ad or, unless a timeout is flagged, moves on to the next
 * id. When the queue is exhausted, CenterManager.loadNextRewardedSpfour receives rewardedType.
 * Dismissal or a failed show clears the ad and both flags and starts the next round through
 * preload.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;

import ad.center.CenterManager;
import app.progress.Logger;
import logging.AdErrorReporter;
import text.MessageBuilder;
import app.runtime.DeviceTracker;
import listener.AdEventListener;
import report.ErrorReporter;

import java.util.ArrayList;

public final class InterstitialManager {
    /**
     * Source list of ad unit ids. This class never modifies it and copies it into preloadIdList at
     * the start of each round.
     */
    public final ArrayList idList = new ArrayList();
    /**
     * Queue consumed from the front during one round and refilled by each preload.
     */
    public final ArrayList preloadIdList = new ArrayList();

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static InterstitialManager instance;
    /**
     * Context handed to every InterstitialAd.load request.
     */
    public Activity activity;
    public AdEventListener listener;

    /**
     * Loaded ad waiting to be shown. A non-null value makes preload log and return without
     * loading.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set when the ad is shown, and cleared when it is dismissed or fails to show.
     */
    public boolean isShowing = false;
    /**
     * Round guard that makes preload return early. It is cleared by an unflagged successful load,
     * by an empty queue and by dismissal.
     */
    public boolean isLoadingAd = false;
    /**
     * Makes the next load result go unreported. Both load callbacks reset it, so it covers a
     * single result.
     */
    public boolean isTimeOut = false;
    /**
     * Tag given to the loaded entity, returned with close and reward events, and passed to
     * CenterManager when no ids remain.
     */
    public String rewardedType;
    /**
     * Id of the request in flight, used in log messages.
     */
    public String currentId;


    public static synchronized InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * Starts a load round unless one is running or an ad is already loaded. For example, with
     * idList [X, Y, Z], no ad and no round, the queue becomes [X, Y, Z] and X is requested.
     */
    public static void preload(InterstitialManager manager) {
        DeviceTracker.appendFlag(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoadingAd);
        // A running round is left alone, so a second call does not reset its queue.
        if (manager.isLoadingAd) {
            return;
        }
        Logger.log(String.format("InterstitialAd preload, interstitialAd = %s", manager.interstitialAd));
        if (manager.interstitialAd != null) {
            Logger.log("admob interstitial, interstitialAd is exist");
        } else {
            // Set before loadNext, because loadNext can clear it again through recursion when
            // every id throws.
            manager.isLoadingAd = true;
            // Clearing first drops any ids left over from a round that ended on a timeout.
            manager.preloadIdList.clear();
            manager.preloadIdList.addAll(manager.idList);
            manager.loadNext();
        }
    }

    /**
     * Requests the head id, or ends the round when the queue is empty. With [Y, Z] remaining, this
     * removes Y and waits for loadCallback, and a failure there calls back here for Z.
     */
    public void loadNext() {
        Logger.log(String.format("InterstitialAd loadNext, preloadIdList.isEmpty() = %s", this.preloadIdList.isEmpty()));
        if (!this.preloadIdList.isEmpty()) {
            try {
                // Taking the id off before requesting means each id is tried at most once per
                // round.
                this.currentId = (String) this.preloadIdList.remove(0);
                Logger.log(String.format("admob interstitial start load currentInterstitialId=%s", this.currentId));
                // The outcome comes back later through the shared loadCallback.
                InterstitialAd.load(this.activity, this.currentId, new AdRequest.Builder().build(),
                        this.loadCallback);
            } catch (Exception e) {
                // After a thrown exception no callback follows, so the next id is tried from here.
                e.printStackTrace();
                // Each call removes one id, so this recursion ends after at most the queue length.
                loadNext();
            }
        } else {
            // Ending the round clears the guard so a later preload can run.
            this.isLoadingAd = false;
            CenterManager.getInstance().loadNextRewardedSpfour(this.rewardedType);
        }
    }

    /**
     * A single instance handles all requests, and currentId is the only link to which request
     * answered.
     */
    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            InterstitialAd interstitialAd = ad;
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
            // Storing the ad and attaching fullScreenCallback happens before the timeout check, so
            // a late ad is still held.
            InterstitialManager.this.interstitialAd = interstitialAd;
            InterstitialManager.this.interstitialAd.setFullScreenContentCallback(InterstitialManager.this.fullScreenCallback);
            Logger.log("admob interstitial onAdLoaded isTimeOut=" + InterstitialManager.this.isTimeOut + ",currentInterstitialId=" + InterstitialManager.this.currentId);
            // The mediation adapter name only selects which log message is written.
            String adapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            if (!TextUtils.isEmpty(adapterClassName)) {
                com.applovin.exoplayer2.C_2.g(com.applovin.exoplayer2.C_2.f("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ",
                        adapterClassName, ", id = "), InterstitialManager.this.currentId);
            } else {
                com.applovin.exoplayer2.C_2.g(new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = "),
                        InterstitialManager.this.currentId);
            }

            // A result after a timeout goes unreported and leaves isLoadingAd as it was. Resetting
            // isTimeOut means only this one result is skipped.
            if (InterstitialManager.this.isTimeOut) {
                InterstitialManager.this.isTimeOut = false;
            } else {
                if (InterstitialManager.this.listener != null) {
                    // Each successful load reports a new entity tagged with rewardedType.
                    AdEntity entity = new AdmobNormalInterstitialAdEntity();
                    entity.setRewardedType(InterstitialManager.this.rewardedType);
                    InterstitialManager.this.listener.onAdLoaded(entity);
                }
                InterstitialManager.this.isLoadingAd = false;
            }

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // The flag is cleared when the failed id was the last one queued or a timeout ends the
            // round; with ids left the round continues. This check runs before loadNext removes
            // the next id.
            if (InterstitialManager.this.preloadIdList.isEmpty() || isTimeOut) {
                isLoadingAd = false;
            }
            Log.i("InterstitialAd", MessageBuilder.append(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                    currentId, ",error = ", loadAdError, "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            AdErrorReporter.report(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);
            // A timeout ends the round without trying the remaining ids, and the next preload
            // discards them.
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            // Tries the next id, or ends the round and hands over to CenterManager when none
            // remain.
            loadNext();
            androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
        }
    };

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            // isShowing is set first, then the listener gets onAdOpened followed by onAdShowed.
            InterstitialManager.this.isShowing = true;
            if (InterstitialManager.this.listener != null) {
                InterstitialManager.this.listener.onAdOpened();
            }

            if (InterstitialManager.this.listener != null) {
                InterstitialManager.this.listener.onAdShowed();
            }

        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A failed show is handled exactly like a dismissal, including the new preload and the
            // close and reward events.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            InterstitialManager.this.isShowing = false;
            // Both flags and the ad are cleared before preload, otherwise preload would return
            // early. The listener then gets onAdClosed followed by onEarnedReward with amount 0.
            InterstitialManager.this.isLoadingAd = false;
            InterstitialManager.this.interstitialAd = null;
            InterstitialManager.preload(InterstitialManager.this);
            if (InterstitialManager.this.listener != null) {
                InterstitialManager.this.listener.onAdClosed(InterstitialManager.this.rewardedType);
            }

            if (InterstitialManager.this.listener != null) {
                InterstitialManager.this.listener.onEarnedReward(0, InterstitialManager.this.rewardedType);
            }

        }
    };
}
