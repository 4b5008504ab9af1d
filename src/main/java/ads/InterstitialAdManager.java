/*
 * Loads AdMob interstitial ads by trying a list of ad unit IDs in order, holds one loaded ad at a
 * time and reports its lifecycle to a single listener. preload copies loadIds into preloadIdList
 * and calls loadNext, which removes the first ID and starts a load. On failure, loadCallback calls
 * loadNext again until the list runs out, and then CenterManager is asked to load the next
 * rewarded standard ad for rewardedType. isLoadingAd stops preload from starting a second chain
 * while one runs, and isTimeOut lets one late load result be dropped. After the ad is shown and
 * dismissed, fullScreenCallback clears it and preloads again.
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

import java.util.ArrayList;

import ad.center.CenterManager;
import app.progress.Logger;
import app.runtime.DeviceTracker;
import listener.AdEventListener;
import logging.AdErrorReporter;
import text.MessageBuilder;
import report.ErrorReporter;

/**
 * All state is in public fields on the shared instance. loadNext needs activity to be set, and
 * loadIds supplies the IDs that each chain walks.
 */
public final class InterstitialAdManager {
    public static InterstitialAdManager adManager;
    /**
     * The full ordered ID list. preload copies it, so each chain starts again from the first ID
     * and this list is never consumed.
     */
    public final ArrayList loadIds = new ArrayList();
    /**
     * Working queue for the current chain. loadNext removes from index 0, so IDs are tried in
     * loadIds order and each is tried at most once per chain.
     */
    public final ArrayList preloadIdList = new ArrayList();
    /**
     * ID of the load in flight. The callbacks only use it for logging.
     */
    public String currentInterstitialId;
    /**
     * Passed through to the listener and to CenterManager's fallback call, and copied into the
     * AdEntity given on load.
     */
    public String rewardedType;
    public Activity activity;
    public AdEventListener listener;
    public InterstitialAd interstitialAd;

    public boolean isShowing = false;
    public boolean isLoadingAd = false;
    /**
     * When true, the next load result, whether success or failure, is swallowed and the flag is
     * reset. This class only ever clears it.
     */
    public boolean isTimeOut = false;

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {

        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + ad);
            // The ad is stored and wired to fullScreenCallback before the timeout check. A late ad
            // therefore still counts as held when preload checks interstitialAd.
            interstitialAd = ad;
            ad.setFullScreenContentCallback(fullScreenCallback);

            Logger.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentInterstitialId);
            String adapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
            // The adapter class name is only logged. Empty and non-empty names use separate log
            // formats.
            if (!TextUtils.isEmpty(adapterClassName)) {

                com.applovin.exoplayer2.C_2.g(com.applovin.exoplayer2.C_2.f("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ",
                        adapterClassName, ", id = "), currentInterstitialId);
            } else {
                com.applovin.exoplayer2.C_2.g(new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = "),
                        currentInterstitialId);
            }

            // On timeout the listener is not told and the flag is cleared, so only this one late
            // result is dropped.
            if (isTimeOut) {
                isTimeOut = false;
                return;
            } else {
                if (listener != null) {
                    // A fresh entity carries only rewardedType to the listener. The ad itself
                    // stays in interstitialAd.
                    AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                    adEntity.setRewardedType(rewardedType);
                    listener.onAdLoaded(adEntity);
                }
                isLoadingAd = false;
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // isLoadingAd is cleared when no IDs are left or a timeout ends the chain. Otherwise
            // the chain continues and stays marked as loading.
            if (preloadIdList.isEmpty() || isTimeOut) {
                isLoadingAd = false;
            }
            Log.i("InterstitialAd", MessageBuilder.append(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                    currentInterstitialId, ",error = ", loadAdError, "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            AdErrorReporter.report(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);
            // A timed-out failure ends the chain here: loadNext is not called, and any queued IDs
            // stay until the next preload clears the list.
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }

            // Example with loadIds [A, B]: if A fails, B is loaded next. If B also fails, the list
            // is empty, so loadNext clears isLoadingAd and calls loadNextRewardedStandard.
            loadNext();

            androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
        }
    };

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            // The ad is cleared and a new preload starts before listeners run, so the next load is
            // already in flight when they hear of the close. onAdClosed always comes before
            // onEarnedReward(0, ...).
            isShowing = false;
            // isLoadingAd must be false and interstitialAd null before preload runs, or its guards
            // would skip starting the new load.
            isLoadingAd = false;
            interstitialAd = null;
            preload(InterstitialAdManager.this);
            if (listener != null) {
                listener.onAdClosed(rewardedType);
            }
            if (listener != null) {
                listener.onEarnedReward(0, rewardedType);
            }
        }

        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A failed show is handled exactly like a dismissal. The listener gets onAdClosed and
            // onEarnedReward(0, ...), and a new preload starts.
            onAdDismissedFullScreenContent();
        }

        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            // Cleared again on dismissal or on a failed show.
            isShowing = true;
            if (listener != null) {
                listener.onAdShowed();
            }
            if (listener != null) {
                listener.onAdOpened();
            }
        }
    };

    /**
     * Starts a new chain only when no load is running and no ad is held; otherwise it just logs.
     * Clearing preloadIdList first drops IDs left over from an earlier chain.
     */
    public static void preload(InterstitialAdManager manager) {
        DeviceTracker.appendFlag(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoadingAd);
        if (!manager.isLoadingAd) {
            Logger.log("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
            if (manager.interstitialAd != null) {
                Logger.log("admob interstitial, interstitialAd is exist");
            } else {
                manager.isLoadingAd = true;
                manager.preloadIdList.clear();
                manager.preloadIdList.addAll(manager.loadIds);
                manager.loadNext();
            }
        }
    }

    /**
     * Creates the shared instance lazily. Because the method is synchronized, two threads cannot
     * each create their own instance.
     */
    public static synchronized InterstitialAdManager getInstance() {
        if (adManager == null) {
            adManager = new InterstitialAdManager();
        }
        return adManager;
    }

    /**
     * activity must be set first. If load throws, the exception is printed and the next ID is
     * tried.
     */
    public void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (!preloadIdList.isEmpty()) {
            try {
                // The ID is removed before loading, so an ID whose load throws is skipped. The
                // recursive call in the catch moves on to the rest and ends at the empty branch.
                currentInterstitialId = (String) preloadIdList.remove(0);
                Logger.log("admob interstitial start load currentInterstitialId=" + currentInterstitialId);
                // The result arrives later in loadCallback, which decides whether to call loadNext
                // again.
                InterstitialAd.load(activity, currentInterstitialId, new AdRequest.Builder().build(), loadCallback);
            } catch (Exception e) {
                e.printStackTrace();
                loadNext();
            }

        } else {
            isLoadingAd = false;
            // Once every ID has failed, the request is passed to CenterManager together with
            // rewardedType.
            CenterManager.getInstance().loadNextRewardedStandard(rewardedType);
        }
    }
}
