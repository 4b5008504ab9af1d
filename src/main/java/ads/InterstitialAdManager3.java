/*
 * Runs a Google Mobile Ads interstitial load over a list of ad unit ids, trying each in turn until
 * one loads, then tells an AdEventListener. preload copies idList into preloadIdList and calls
 * loadNext, which removes ids from the front. On failure loadCallback calls loadNext again, and
 * once the list is empty loadNext hands over to CenterManager.loadNextInterstitialAd with
 * rewardedType. fullScreenCallback marks showing, clears the ad when it closes and starts the next
 * round. isLoadingAd blocks overlapping rounds, and isTimeOut, only ever reset here, causes the
 * next load result to be ignored.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.C_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;

import ad.center.CenterManager;
import listener.AdEventListener;
import logging.AdErrorReporter;
import app.progress.Logger;
import report.ErrorReporter;
import app.runtime.DeviceTracker;
import text.MessageBuilder;

import java.util.ArrayList;

public final class InterstitialAdManager3 {
    public static InterstitialAdManager3 instance;

    /**
     * Ids in the order they are tried; preload only copies from it, so it stays intact across
     * rounds.
     */
    public final ArrayList idList = new ArrayList();

    /**
     * Ids still to try this round; loadNext takes index 0, so an id leaves the list before its
     * load starts.
     */
    public final ArrayList preloadIdList = new ArrayList();
    public String currentInterstitialId;
    public InterstitialAd interstitialAd;
    public String rewardedType;

    public boolean isShowingAd = false;
    public boolean isLoadingAd = false;

    public Activity activity;

    public AdEventListener listener;
    /**
     * When true, the next result is dropped and this flag cleared; nothing here sets it to true.
     */
    public boolean isTimeOut = false;

    /**
     * Lazily creates one shared manager; the lock guards creation only.
     */
    public static synchronized InterstitialAdManager3 getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager3();
        }

        return instance;
    }

    /**
     * Does nothing while a load runs or an ad is held. Example: idList [A, B] becomes
     * preloadIdList [A, B] and A is loaded first.
     */
    public static void preload(InterstitialAdManager3 manager) {
        DeviceTracker.appendFlag(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoadingAd);

        if (!manager.isLoadingAd) {
            Logger.log("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);

            if (manager.interstitialAd != null) {
                Logger.log("admob interstitial, interstitialAd is exist");
            } else {
                // Set before loading so a preload arriving during this round is ignored.
                manager.isLoadingAd = true;

                if (!manager.preloadIdList.isEmpty()) {
                    manager.preloadIdList.clear();
                }

                // Leftover ids were cleared just above, so the round starts from the full
                // configured list.
                manager.preloadIdList.addAll(manager.idList);

                manager.loadNext();
            }
        }
    }

    /**
     * Handles the SDK result for the id in currentInterstitialId and updates the shared flags.
     */
    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);

            InterstitialAdManager3.this.interstitialAd = interstitialAd;
            // Needed so show and dismiss events of this ad reach fullScreenCallback.
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);

            Logger.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut
                + ",currentInterstitialId=" + currentInterstitialId);

            String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();

            if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                C_2.g(C_2.f("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ",
                        mediationAdapterClassName, ", id = "), currentInterstitialId);
            } else {
                C_2.g(new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = "),
                        currentInterstitialId);
            }

            // A timed-out round still keeps the ad, but the listener is not called and isLoadingAd
            // is not cleared here.
            if (isTimeOut) {
                isTimeOut = false;
            } else {
                if (listener != null) {
                    AdmobNormalInterstitialAdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                    adEntity.setRewardedType(rewardedType);
                    listener.onAdLoaded(adEntity);
                }

                // Cleared after notifying, so a preload made inside the listener call still does
                // nothing.
                isLoadingAd = false;
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Cleared when no ids remain or a timeout ends the chain. With ids left, the chain
            // continues and the round still counts as loading.
            if (preloadIdList.isEmpty() || isTimeOut) {
                isLoadingAd = false;
            }

            Log.i("InterstitialAd",
                    MessageBuilder.append(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                    currentInterstitialId, ",error = ", loadAdError, "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);

            AdErrorReporter.report(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimeOut,
                    ",loadAdError=", loadAdError);

            // On timeout the chain stops without trying more ids or handing over.
            if (isTimeOut) {
                isTimeOut = false;
            } else {
                // Example with [A, B]: A fails with [B] left, so loading continues with B; B fails
                // with nothing left, isLoadingAd is cleared and the hand-off runs.
                loadNext();
                androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
            }
        }
    };

    /**
     * Removes the next id from the front and loads it. If the list is empty, it hands over to
     * CenterManager instead. If the load call throws, the id has already been removed and the
     * next id is tried.
     */
    public final void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());

        if (!preloadIdList.isEmpty()) {
            try {
                String id = (String) preloadIdList.remove(0);
                // Stored so the callbacks can log the id they answer.
                currentInterstitialId = id;

                Logger.log("admob interstitial start load currentInterstitialId=" + currentInterstitialId);
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, id, adRequest, loadCallback);
            } catch (Exception e) {
                e.printStackTrace();
                // Each call removes an id first, so repeated throws end once the list is empty.
                loadNext();
            }
        } else {
            // Cleared before the hand-off so a later preload is not blocked.
            isLoadingAd = false;
            CenterManager.getInstance().loadNextInterstitialAd(rewardedType);
        }
    }

    /**
     * Show, close and show-failure handling for the held ad; failure reuses the close path.
     */
    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");

            isShowingAd = true;

            if (listener != null) {
                listener.onAdOpened();
            }

            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {

            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");

            isShowingAd = false;
            isLoadingAd = false;
            // The ad and both flags are reset first because preload only starts when nothing is
            // loading and no ad is held.
            interstitialAd = null;

            preload(InterstitialAdManager3.this);

            if (listener != null) {
                listener.onAdClosed(rewardedType);
            }

            if (listener != null) {
                // The reward amount passed is 0 on every close, even after a failed show.
                listener.onEarnedReward(0, rewardedType);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());

            // Treated as a close: state resets, a new preload starts, and the close and reward
            // callbacks fire.
            onAdDismissedFullScreenContent();
        }
    };
}
