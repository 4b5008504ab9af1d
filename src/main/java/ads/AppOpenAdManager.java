/*
 * Singleton that loads and shows AdMob app-open ads, consuming ad unit IDs from loadIdList one per
 * attempt. fetchAd takes the next ID and loads it. A failure calls fetchAd again, and once the
 * list is empty control passes to CenterManager.loadNextInterstitialAd. showAdIfAvailable shows
 * only when isCanShowAd is set, CenterManager's main, hot-start and open-ad flags allow it, and
 * the cached ad is under four hours old. AppOpenFullScreenCallback resets this state after the ad
 * closes and starts a new fetch. Callers supply application, currentActivity, closeListener and
 * the ID list before fetching.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;

import ad.center.CenterManager;
import app.progress.Clock;
import app.progress.Logger;
import app.runtime.DeviceTracker;
import request.AdRequestFactory;
import util.ListUtils;

public final class AppOpenAdManager {

    public static AppOpenAdManager instance;

    /**
     * Static flag, set true by AppOpenFullScreenCallback when the ad is shown and false on
     * dismissal; it blocks a second show.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Clock.now() at the last successful load; isAdAvailable2 compares against it.
     */
    public long loadTime = 0L;
    public Application application;
    public Activity currentActivity = null;
    public String appOpenId;
    public CloseListener closeListener;
    public final ArrayList pendingIds = new ArrayList();
    /**
     * IDs are removed from the front as they are tried, so within one pass a failing ID is not
     * retried.
     */
    public final ArrayList loadIdList = new ArrayList();
    /**
     * Gate for showAdIfAvailable. Every path that reports to closeListener clears it.
     */
    public boolean isCanShowAd = false;
    public long lastFetchTime;
    /**
     * Main-looper handler. When the flow ends, all of its pending callbacks are dropped with
     * removeCallbacksAndMessages(null).
     */
    public final Handler handler = new Handler(Looper.getMainLooper());


    public static synchronized AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    /**
     * isNeedShow asks for the ad to be shown as soon as it is available. It is forwarded unchanged
     * to the interstitial chain when no app-open load happens.
     */
    public final void fetchAd(final boolean isNeedShow) {
        // No IDs left: pending handler work is cancelled and showing is blocked before handing off
        // to the interstitial chain.
        if (ListUtils.isEmpty(loadIdList)) {
            Logger.log("adcenter  AppOpenAdsManager fetchAd loadIdList empty, restart load ad with isNeedShow=" + isNeedShow);
            handler.removeCallbacksAndMessages(null);
            isCanShowAd = false;

            CenterManager.getInstance().loadNextInterstitialAd(isNeedShow);
            return;
        }
        // Calls within 200 ms of the previous fetch are forwarded instead of loading. With a fetch
        // at t=1000, a call at t=1150 is forwarded and one at t=1250 proceeds. A load failure
        // reported within 200 ms of its fetch therefore ends the app-open pass early.
        if (System.currentTimeMillis() - lastFetchTime < 200) {
            Logger.log("adcenter  AppOpenAdsManager fetchAd frequent return");
            CenterManager.getInstance().loadNextInterstitialAd(isNeedShow);
            return;
        }
        lastFetchTime = System.currentTimeMillis();
        Logger.log("adcenter  AppOpenAdsManager fetchAd start isNeedShow = " + isNeedShow);
        // A fresh cached ad means no new load; it is shown only if requested.
        if (isAdAvailable2()) {
            Logger.log("adcenter  AppOpenAdsManager fetchAd start isAdAvailable = true, isNeedShow=" + isNeedShow);
            if (isNeedShow) {
                showAdIfAvailable(true);
            }
            return;
        }

        // The ID is consumed before loading, so it is gone even if the load call throws.
        appOpenId = (String) loadIdList.remove(0);
        Logger.log("adcenter  AppOpenAdsManager fetchAd appOpenId = " + appOpenId + ", after remove, loadIdList size=" + loadIdList.size());


        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = Clock.now();

                DeviceTracker.appendFlag(new StringBuilder("adcenter  AppOpenAdsManager fetchAd onAdLoaded isNeedShow=").append(isNeedShow)
                        .append(", isShowingAd="), isShowingAd);
                // Passing true keeps showAdIfAvailable from starting another fetch if the ad turns
                // out to be unusable.
                if (isNeedShow && !isShowingAd) {
                    showAdIfAvailable(true);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Logger.log("adcenter  AppOpenAdsManager fetchAd onAdFailedToLoad id = " + appOpenId + " error = " + loadAdError.getMessage());

                // Retries with the next ID. The recursion ends at the empty-list branch or the 200
                // ms guard.
                fetchAd(isNeedShow);
            }
        };
        AdRequest adRequest = AdRequestFactory.create();
        try {
            // A thrown exception is only logged. Neither callback runs, so no further ID is tried
            // and nothing is forwarded.
            AppOpenAd.load(application, appOpenId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } catch (Exception e) {
            Logger.log("!!!!!!! adcenter  AppOpenAdsManager fetchAd CRASH!!!! appOpenId = " + appOpenId);
            e.printStackTrace();
        }
    }


    /**
     * The age limit is 4 × 3600 × 1000 = 14,400,000 ms. An ad loaded at time T is usable until T +
     * 14,399,999.
     */
    public final boolean isAdAvailable2() {
        return appOpenAd != null && (Clock.now() - loadTime < 4 * 3600 * 1000L);
    }


    /**
     * isFromLoad is true when called after a load. When the ad is unavailable, only a call with
     * false triggers fetchAd(true), which stops load and show from calling each other in a loop.
     */
    public final void showAdIfAvailable(final boolean isFromLoad) {
        boolean isInMain = CenterManager.getInstance().isInMain;
        Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable start isShowingAd=" + isShowingAd + ", isAdAvailable()=" + isAdAvailable2() + ", isCanShowAd=" + isCanShowAd + ", isInMain=" + isInMain);
        if (!isCanShowAd) {
            Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable, FAILED isCanShowAd=false");
            CenterManager.getInstance().loadNextInterstitialAd(true);
            return;
        }
        if (isInMain) {
            Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable, FAILED isInMain=true");
            return;
        }
        // During a hot start, at most one app-open ad is shown while isHotInAdShowed stays set.
        if (CenterManager.getInstance().isHotIn && CenterManager.getInstance().isHotInAdShowed) {
            Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable, FAILED hot in and already showed");
            return;
        }
        if (!isShowingAd && isAdAvailable2()) {
            AppOpenFullScreenCallback appOpenFullScreenCallback = new AppOpenFullScreenCallback(this);
            // The callback is attached before showing so that dismissal or a failed show resets
            // the flags and refetches.
            appOpenAd.setFullScreenContentCallback(appOpenFullScreenCallback);
            if (currentActivity != null) {
                if (CenterManager.getInstance().isOpenAdShowing) {
                    Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable, FAILED, isOpenAdShowing=true");
                    return;
                }

                // Marked as showing before show() returns, so an overlapping call is rejected even
                // before onAdShowedFullScreenContent sets isShowingAd.
                CenterManager.getInstance().setOpenAdShowing(true);

                if (CenterManager.getInstance().isHotIn) {
                    CenterManager.getInstance().setHotInAdShowed(true);
                }

                Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable, show AppOpenAd SUCCESS");


                appOpenAd.show(currentActivity);
            } else {
                Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable FAILED, currentActivity is null");
                if (closeListener != null) {
                    isCanShowAd = false;
                    handler.removeCallbacksAndMessages(null);
                    closeListener.onHotStartAd(false);
                }
            }
        } else if (!isFromLoad) {
            Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable isFromLoad  false");
            fetchAd(true);
        } else {

            Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable isFromLoad  true");
        }
    }

    /**
     * Receives true after the ad is dismissed or fails to show, and false when no activity was
     * available to show it.
     */
    public interface CloseListener {
        void onHotStartAd(boolean isAdSuccess);
    }
}
