/*
 * Loads and holds one AdMob interstitial for an AdEventListener, trying ad unit ids from adIds one
 * by one. preload starts a walk by copying adIds into preloadIdList and calling loadNext. Each
 * loadCallback failure takes the next id, and when none remain the request goes to
 * CenterManager.loadNextRewardedSpsix. A loaded ad is kept with fullScreenCallback attached, and a
 * close or failed show drops it and calls preload for a replacement. isLoadingAd prevents
 * overlapping walks and isTimeOut silences a late callback; PreloadTaskRunnable with kind 0 also
 * calls preload.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.applovin.exoplayer2.C_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;

import ad.center.CenterManager;
import logging.AdErrorReporter;
import listener.AdEventListener;
import app.progress.Logger;
import report.ErrorReporter;
import text.MessageBuilder;
import app.runtime.DeviceTracker;

import java.util.ArrayList;

public final class InterstitialAdManager4 {

    public static InterstitialAdManager4 instance;

    public final ArrayList adIds = new ArrayList();
    /**
     * Consumed from the front by loadNext; it holds the ids not yet tried in the current walk.
     */
    public final ArrayList preloadIdList = new ArrayList();
    public boolean isShowing = false;
    public boolean isLoadingAd = false;
    /**
     * Never set true in this class; whichever load callback sees it true resets it and returns.
     */
    public boolean isTimeOut = false;
    public Activity activity;
    public String currentAdId;
    /**
     * Set by a successful load and cleared on close or failed show; while set, preload skips
     * loading.
     */
    public InterstitialAd interstitialAd;
    public AdEventListener listener;
    /**
     * Copied into each AdEntity and passed to the close, reward and CenterManager calls.
     */
    public String rewardType;

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

                /** Called when fullscreen content is dismissed. */
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");

                    isShowing = false;

                    // interstitialAd must be null and isLoadingAd false here, or preload below
                    // would return without loading.
                    isLoadingAd = false;
                    interstitialAd = null;
                    preload(InterstitialAdManager4.this);

                    AdEventListener listener1 = listener;
                    if (listener1 != null) {
                        listener1.onAdClosed(rewardType);
                    }

                    AdEventListener listener2 = listener;
                    if (listener2 != null) {
                        // onEarnedReward is sent with amount 0 after every close, including a failed
                        // show routed through here.
                        listener2.onEarnedReward(0, rewardType);
                    }
                }

                /** Called when fullscreen content failed to show. */
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                    Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                    // Routing to the dismissal handler gives a failed show the same reset, reload
                    // and listener calls as a normal close.
                    onAdDismissedFullScreenContent();
                }

                /** Called when fullscreen content is shown. */
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.i("InterstitialAd", "onAdFailedToLoad.");

                    // Set only here and cleared on dismissal.
                    isShowing = true;
                    AdEventListener listener1 = listener;
                    if (listener1 != null) {
                        listener1.onAdOpened();
                    }
                    AdEventListener listener2 = listener;
                    if (listener2 != null) {
                        listener2.onAdShowed();
                    }
                }
            };

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + ad);
                    // The mInterstitialAd reference will be null until an ad is loaded.
                    interstitialAd = ad;
                    // Attaching the shared callback ties this ad's show events to this manager's
                    // state and listener.
                    interstitialAd.setFullScreenContentCallback(fullScreenCallback);

                    Logger.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentAdId);

                    String mediationAdapter = ad.getResponseInfo().getMediationAdapterClassName();
                    if (!TextUtils.isEmpty(mediationAdapter)) {
                        C_2.g(C_2.f("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ",
                                mediationAdapter, ", id = "), currentAdId);
                    } else {
                        C_2.g(new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = "),
                                currentAdId);
                    }

                    // After a timeout the loaded ad is still stored, but onAdLoaded is not sent to
                    // the listener.
                    if (isTimeOut) {
                        isTimeOut = false;
                        return;
                    }

                    AdEventListener listener1 = listener;
                    if (listener1 != null) {
                        AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                        adEntity.setRewardedType(rewardType);
                        listener1.onAdLoaded(adEntity);
                    }


                    // Cleared only after the listener has run.
                    isLoadingAd = false;

                }

                // isLoadingAd is cleared when no ids remain or a timeout ends the walk. While ids are
                // left it stays true during the next attempt, so preload cannot restart the list
                // partway through.
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // Handle the error

                    if (preloadIdList.isEmpty() || isTimeOut) {
                        isLoadingAd = false;
                    }
                    Log.i("InterstitialAd", MessageBuilder.append(
                            new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                            currentAdId, ",error = ", adError, "onAdFailedToLoad, loadAdError = ").append(adError).toString());
                    Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
                    Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
                    AdErrorReporter.report(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", adError);
                    // A timeout stops the walk before loadNext and before the error report;
                    // leftover ids are discarded by the next preload's refill.
                    if (isTimeOut) {
                        isTimeOut = false;
                        return;
                    }
                    // With ids left the next load starts while isLoadingAd stays true; with none,
                    // loadNext ends the walk.
                    loadNext();

                    a_2.h(adError, ErrorReporter.getInstance());

                }
            };

    public static void preload(InterstitialAdManager4 m) {

        DeviceTracker.appendFlag(new StringBuilder("InterstitialAd preload, isLoadingAd = "), m.isLoadingAd);
        // Returns while a walk is in progress or an ad is waiting, so calls at those times do
        // nothing.
        if (m.isLoadingAd) return;

        Logger.log("InterstitialAd preload, interstitialAd = " + m.interstitialAd);
        if (m.interstitialAd != null) {
            Logger.log("admob interstitial, interstitialAd is exist");
            return;
        }

        m.isLoadingAd = true;
        m.preloadIdList.clear();
        // Refilling from adIds each time means every walk restarts at the first id.
        m.preloadIdList.addAll(m.adIds);
        m.loadNext();
    }

    /**
     * Lazily created under the class lock, so all callers share one manager.
     */
    public static synchronized InterstitialAdManager4 getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager4();
        }
        return instance;
    }

    /**
     * Each call removes one id from the front, so the walk ends after at most adIds.size() loads.
     * An exception from load() is printed and the next id is tried.
     */
    public void loadNext() {

        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (preloadIdList.isEmpty()) {

            isLoadingAd = false;
            // Handing off with rewardType passes the request on once every id has been tried or
            // adIds was empty.
            CenterManager.getInstance().loadNextRewardedSpsix(rewardType);
        } else {
            try {
                // Taking the id before load means a throwing id is not retried by the recursive
                // call in the catch.
                currentAdId = (String) preloadIdList.remove(0);
                Logger.log("admob interstitial start load currentInterstitialId=" + currentAdId);
                // activity must be set before this runs; the result comes back through
                // loadCallback.
                InterstitialAd.load(activity, currentAdId, new AdRequest.Builder().build(), loadCallback);

            } catch (Exception e) {
                e.printStackTrace();
                loadNext();
            }
        }
    }

}
