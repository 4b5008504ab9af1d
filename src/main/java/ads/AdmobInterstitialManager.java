/*
 * Keeps one AdMob interstitial ready by trying the ad unit ids in baseIdList in order until one
 * loads, and starts the next load after every show. preload copies baseIdList into preloadIdList
 * and calls loadNext, which removes the front id and calls InterstitialAd.load with loadCallback.
 * When a load fails, loadNext runs again for the next id; when one succeeds, the ad is stored,
 * fullScreenCallback is attached and adListener is told. When the queue is empty, control passes
 * to CenterManager.loadNextRewarded with rewardedType. The callbacks share state through public
 * fields: isLoadingAd keeps two chains from running at once, and isTimeOut lets one late load
 * result be dropped.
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
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;

import java.util.ArrayList;

import ad.center.CenterManager;
import app.progress.Logger;
import listener.AdEventListener;
import report.ErrorReporter;

public final class AdmobInterstitialManager {
    /**
     * Shared instance, created lazily by getInstance.
     */
    public static AdmobInterstitialManager instance;
    /**
     * The loaded ad waiting to be shown. preload starts no load while this is non-null, and the
     * dismiss path sets it back to null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Ad unit ids in priority order. preload copies them at the start of each chain, so a change
     * here only takes effect on the next chain.
     */
    public final ArrayList<String> baseIdList = new ArrayList<>();
    /**
     * Work queue for the chain that is running, used up from the front by loadNext.
     */
    public final ArrayList<String> preloadIdList = new ArrayList<>();

    public AdEventListener adListener;
    /**
     * The id of the request in flight. loadNext sets it, and the callbacks read it for logging and
     * for the entity passed to adListener.
     */
    public String currentId;
    /**
     * Passed back to adListener and to CenterManager so the caller can tell which request a result
     * belongs to.
     */
    public String rewardedType;

    /**
     * Context handed to InterstitialAd.load, so it must be set before preload runs.
     */
    public Activity activity;

    public boolean isShowing = false;
    public boolean isLoadingAd = false;
    /**
     * When true, the next load callback, whether success or failure, sets it back to false and
     * neither moves to another id nor notifies adListener, so exactly one stale result is dropped.
     */
    public boolean isTimeOut = false;

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        // isLoadingAd is cleared when no ids remain or a timeout ends the chain, because otherwise
        // loadNext below keeps the same chain going.
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            if (preloadIdList.isEmpty() || isTimeOut) {
                isLoadingAd = false;
            }
            Log.i("InterstitialAd", "admob interstitial adapter onAdFailedToLoad getMediationAdapterClassName = null" + " , id=" + currentId + ",error = " + adError);

            Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + adError);
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            Logger.log("admob interstitial onAdFailedToLoad isTimeOut=" + isTimeOut + ",loadAdError=" + adError);
            // On a timeout the chain stops here. Example with baseIdList [A, B]: A fails with [B]
            // left, so isLoadingAd stays true and loadNext requests B. B then fails with the queue
            // empty, so isLoadingAd is cleared and loadNext hands off to CenterManager.
            if (isTimeOut) {
                isTimeOut = false;
            } else {
                loadNext();
                ErrorReporter.getInstance().reportAdFailToLoadReason(adError);
            }
        }

        public void onAdLoaded(@NonNull InterstitialAd ad) {
            interstitialAd = ad;
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + ad);
            // The callback is attached as soon as the ad arrives, so dismissing it later clears
            // the ad and starts the next preload.
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            Logger.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentId);

            if (!TextUtils.isEmpty(interstitialAd.getResponseInfo().getMediationAdapterClassName())) {
                Logger.log("admob interstitial adapter onAdLoaded getMediationAdapterClassName = " + interstitialAd.getResponseInfo().getMediationAdapterClassName() + ", id = " + currentId);
            } else {
                Logger.log("admob interstitial adapter onAdLoaded getMediationAdapterClassName = null " + ", id = " + currentId);
            }

            // A result that arrives after a timeout is still kept in interstitialAd, but
            // adListener is not told about it.
            if (isTimeOut) {
                isTimeOut = false;
            } else {
                if (adListener != null) {
                    AdmobNormalInterstitialAdEntity admobInterstitialAdEntity = new AdmobNormalInterstitialAdEntity();
                    // The entity carries the id that actually loaded, which is the id loadNext
                    // removed last.
                    admobInterstitialAdEntity.setAdId(currentId);
                    admobInterstitialAdEntity.setRewardedType(rewardedType);
                    Logger.log("admob interstitial onAdLoaded onRewardedAdLoaded rewardedType = " + rewardedType);
                    adListener.onAdLoaded(admobInterstitialAdEntity);
                }
                isLoadingAd = false;
            }
        }
    };

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");

            // Both flags are reset and the ad is cleared before preload is called, because preload
            // returns early while isLoadingAd is true or an ad is still held.
            isShowing = false;
            isLoadingAd = false;

            interstitialAd = null;
            // Starts a fresh chain from the first id in baseIdList, so an ad is being fetched for
            // the next show.
            AdmobInterstitialManager.preload(AdmobInterstitialManager.this);
            if (adListener != null) {
                adListener.onAdClosed(rewardedType);
            }
            if (adListener != null) {
                // Every close, including a failed show, reports a reward of 0 to adListener, and
                // always after onAdClosed.
                adListener.onEarnedReward(0, rewardedType);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // Called when fullscreen content failed to show.
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A failed show goes through the same cleanup as a dismiss, so state is reset, a
            // reload starts, and adListener still receives onAdClosed and the zero reward.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            // Set before the listener calls, and cleared only by the dismiss path.
            isShowing = true;
            if (adListener != null) {
                adListener.onAdOpened();
            }
            if (adListener != null) {
                adListener.onAdShowed();
            }
        }
    };

    public AdmobInterstitialManager() {
    }

    /**
     * Synchronized so that concurrent first calls get the same object.
     */
    public static synchronized AdmobInterstitialManager getInstance() {
        if (instance == null) {
            instance = new AdmobInterstitialManager();
        }
        return instance;
    }

    /**
     * Each call removes one id from the front, so a chain ends after at most as many loads as the
     * queue held.
     */
    public void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (!preloadIdList.isEmpty()) {
            try {
                currentId = preloadIdList.remove(0);
                Logger.log("admob interstitial start load currentInterstitialId=" + currentId);
                InterstitialAd.load(activity, currentId, new AdRequest.Builder().build(), loadCallback);
            } catch (Exception e) {
                // A synchronous throw from load moves on to the next id by recursion. The queue
                // shrinks on each call, so the recursion ends.
                e.printStackTrace();
                loadNext();
            }
        } else {
            // With no ids left, the flag is cleared so preload can start again, and the request
            // passes to CenterManager with rewardedType.
            isLoadingAd = false;
            CenterManager.getInstance().loadNextRewarded(rewardedType);
        }
    }

    /**
     * Starts a chain only when none is running and no ad is held. isLoadingAd is set before
     * loadNext so a second call cannot start a parallel chain, and preloadIdList is refilled from
     * baseIdList so each chain starts at the first id.
     */
    public static void preload(AdmobInterstitialManager admobInterstitialManager) {
        Log.i("InterstitialAd", "InterstitialAd preload, isLoadingAd = " + admobInterstitialManager.isLoadingAd);
        if (!admobInterstitialManager.isLoadingAd) {
            Logger.log("InterstitialAd preload, interstitialAd = " + admobInterstitialManager.interstitialAd);
            if (admobInterstitialManager.interstitialAd != null) {
                Logger.log("admob interstitial, interstitialAd is exist");
            } else {
                admobInterstitialManager.isLoadingAd = true;
                admobInterstitialManager.preloadIdList.clear();
                admobInterstitialManager.preloadIdList.addAll(admobInterstitialManager.baseIdList);
                admobInterstitialManager.loadNext();
            }
        }
    }
}
