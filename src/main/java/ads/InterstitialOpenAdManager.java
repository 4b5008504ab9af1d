/*
 * Loads and shows an AdMob interstitial used as an app-open ad, checking CenterManager flags so
 * that it does not show over another open ad, while isInMain is set, or twice in one hot start.
 * preload stores the activity and showWhenLoaded, then after a 10 ms delay on the main thread
 * either shows an ad already held or starts a chain. In a chain, loadIds is copied into
 * preloadIdList, and loadNext loads each ID in turn using the application context until one
 * succeeds or the list empties, at which point CenterManager.loadNextInterstitialAd takes over. A
 * successful load is shown at once when showWhenLoaded is set. show sets CenterManager's open-ad
 * flag before showing, and dismissal clears it and notifies both close listeners.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import ad.center.CenterManager;
import ad.center.InterstitialShowCallback;
import app.progress.Logger;
import app.runtime.DeviceTracker;
import logging.AdErrorReporter;
import report.ErrorReporter;

public final class InterstitialOpenAdManager {
    public static InterstitialOpenAdManager adManager;
    public final ArrayList loadIds = new ArrayList();
    public final ArrayList preloadIdList = new ArrayList();
    /**
     * Read by show. preload sets it only when given a non-null activity.
     */
    public Activity activity;
    /**
     * loadNext loads with this object's application context, so it must be set before a chain
     * starts; activity is only needed for show.
     */
    public Application application;
    public String currentInterstitialId;
    public InterstitialAd interstitialAd;
    /**
     * Replaced on every show call, even with null, and notified on dismissal.
     */
    public AppOpenAdManager.CloseListener openCallback;
    public boolean isShowing = false;
    public boolean isLoadingAd = false;
    /**
     * Set by each preload. It is read when a load succeeds, when preload finds an ad already held,
     * and when the chain ends and hands off to CenterManager.
     */
    public boolean showWhenLoaded;
    /**
     * Drops one late load result, as in InterstitialAdManager. preload resets it so each new
     * request starts unflagged.
     */
    public boolean isTimeOut = false;

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {

        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            Logger.log("InterstitialOpenAd onAdLoaded, interstitialAd = " + ad);
            interstitialAd = ad;
            ad.setFullScreenContentCallback(fullScreenCallback);

            Logger.log("InterstitialOpenAd onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentInterstitialId);

            // While CenterManager reports an open ad showing, this returns before the timeout
            // check. isLoadingAd and isTimeOut are left as they were, and the stored ad can still
            // be shown later through show.
            if (CenterManager.getInstance().isOpenAdShowing) return;
            if (isTimeOut) {
                isTimeOut = false;
                return;
            } else {
                if (showWhenLoaded) {
                    // No InterstitialShowCallback is given, so no success or failure is reported from here.
                    show(null, openCallback);
                }
                isLoadingAd = false;
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            if (preloadIdList.isEmpty() || isTimeOut) {
                isLoadingAd = false;
            }
            Logger.log("InterstitialOpenAd onAdFailedToLoad, loadAdError = " + loadAdError);
            Logger.log("InterstitialOpenAd onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Logger.log("InterstitialOpenAd onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            AdErrorReporter.report(new StringBuilder("InterstitialOpenAd onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            // Moves to the next queued ID. When none remain, loadNext hands off to
            // CenterManager.loadNextInterstitialAd(showWhenLoaded).
            loadNext();
            androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
        }
    };

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        public void onAdDismissedFullScreenContent() {
            Logger.log("InterstitialOpenAd onAdDismissedFullScreenContent.");
            isShowing = false;
            isLoadingAd = false;
            // Cleared so the next preload starts a new load instead of finding a shown ad.
            interstitialAd = null;
            // The open-ad flag is cleared so that later show calls and load results are no longer
            // blocked.
            // Unlike InterstitialAdManager, dismissal starts no new preload.
            CenterManager.getInstance().setOpenAdShowing(false);
            if (openCallback != null) {
                openCallback.onHotStartAd(true);
                Logger.log("InterstitialOpenAd onAdDismissedFullScreenContent closeAds end");
            }
            // CenterManager's openAdsListener is told as well as openCallback, and both receive
            // true.
            AppOpenAdManager.CloseListener openAdsListener = CenterManager.getInstance().openAdsListener;
            if (openAdsListener != null) {
                openAdsListener.onHotStartAd(true);
            }
        }

        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            Logger.log("InterstitialOpenAd onAdFailedToLoad, adError = " + adError.getMessage());
            // Treated as a dismissal, so the open-ad flag that show set is cleared and the
            // listeners are still told.
            onAdDismissedFullScreenContent();
        }

        public void onAdShowedFullScreenContent() {
            Logger.log("InterstitialOpenAd onAdShowedFullScreenContent.");
            isShowing = false;
            // Sets the flag again now that the SDK reports the ad is showing; show already set it
            // before calling interstitialAd.show.
            CenterManager.getInstance().setOpenAdShowing(true);
        }
    };

    /**
     * Creates the shared instance lazily. Because the method is synchronized, two threads cannot
     * each create their own instance.
     */
    public static synchronized InterstitialOpenAdManager getInstance() {
        if (adManager == null) {
            adManager = new InterstitialOpenAdManager();
        }
        return adManager;
    }

    public void preload(Activity activity, boolean showWhenLoaded) {
        System.currentTimeMillis();
        this.showWhenLoaded = showWhenLoaded;
        // Reset so that this request's result is not dropped because of an earlier timeout.
        this.isTimeOut = false;
        // A null activity returns after showWhenLoaded and isTimeOut have already been updated,
        // and the previous activity is kept.
        if (activity == null) return;
        this.activity = activity;
        if (!this.isShowing) {
            this.isShowing = true;
        }

        // The check runs on the main looper 10 ms later, so isLoadingAd and interstitialAd are
        // read at that point, not at call time.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceTracker.appendFlag(new StringBuilder("InterstitialOpenAd preload, isLoadingAd = "), isLoadingAd);
                if (!isLoadingAd) {
                    Logger.log("InterstitialOpenAd preload, interstitialAd = " + interstitialAd);
                    if (interstitialAd != null) {
                        if (InterstitialOpenAdManager.this.showWhenLoaded) {
                            // show(null, null) also sets openCallback to null, so only
                            // CenterManager's openAdsListener hears of the later dismissal.
                            show(null, null);
                        }
                        Logger.log("InterstitialOpenAd interstitialAd is exist");
                    } else {
                        // Marks a chain as running before the first load, so later preload calls
                        // skip starting another.
                        isLoadingAd = true;
                        preloadIdList.clear();
                        preloadIdList.addAll(loadIds);
                        loadNext();
                    }
                }
            }
        }, 10);


    }

    public void loadNext() {
        Logger.log("InterstitialOpenAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (!preloadIdList.isEmpty()) {
            try {
                currentInterstitialId = (String) preloadIdList.remove(0);
                Logger.log("InterstitialOpenAd start load currentInterstitialId=" + currentInterstitialId);
                // If application is null this throws, the catch moves to the next ID, and every ID
                // is removed in turn until the chain hands off to CenterManager.
                InterstitialAd.load(application.getApplicationContext(), currentInterstitialId, new AdRequest.Builder().build(), loadCallback);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("InterstitialOpenAd  error = " + e.getLocalizedMessage());
                loadNext();
            }
        } else {
            isLoadingAd = false;
            // Passes showWhenLoaded on, so the next source knows whether to show its ad as soon as
            // it loads.
            CenterManager.getInstance().loadNextInterstitialAd(showWhenLoaded);
        }
    }

    /**
     * The guards are checked in order: an open ad already showing, isInMain, and a hot start whose
     * ad was already shown. A failed guard returns without using callback; only the last branch
     * calls onInterShowFailed, when the ad or the activity is missing.
     */
    public void show(InterstitialShowCallback callback, AppOpenAdManager.CloseListener closeListener) {
        Logger.log("InterstitialOpenAd show call, interstitialAd = " + interstitialAd);
        Logger.log("InterstitialOpenAd show call, mainActivity = " + activity);
        // Stored before the guards, so even a refused call replaces the listener.
        this.openCallback = closeListener;
        if (CenterManager.getInstance().isOpenAdShowing) {
            Logger.log("InterstitialOpenAd show failed, isOpenAdShowing=true");
            return;
        }
        if (CenterManager.getInstance().isInMain) {
            Logger.log("InterstitialOpenAd show failed, isInMain=true");
            return;
        }
        if (CenterManager.getInstance().isHotIn && CenterManager.getInstance().isHotInAdShowed) {
            Logger.log("InterstitialOpenAd show failed, hot in, isHotInAdShowed=true");
            return;
        }
        if (interstitialAd != null && activity != null) {
            if (CenterManager.getInstance().isHotIn) {
                // Marks the hot-start ad as shown, so a second show in the same hot start is
                // refused by the guard above.
                CenterManager.getInstance().setHotInAdShowed(true);
            }
            // Set before showing, so load results and show calls that arrive while the ad is up
            // are blocked.
            CenterManager.getInstance().setOpenAdShowing(true);
            interstitialAd.show(activity);
            // Success is reported right after the show request, not when the SDK confirms the ad
            // is on screen.
            if (callback != null) callback.onInterShowSuccess();
            Logger.log("InterstitialOpenAd show success");
        } else {
            if (callback != null) callback.onInterShowFailed();
            Logger.log("InterstitialOpenAd show failed");
        }
    }
}
