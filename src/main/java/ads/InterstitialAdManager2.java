/*
 * Singleton holding at most one normal interstitial. preload copies idList into preloadIdList, and
 * loadNext tries those ids in order through the shared loadCallback until one loads or none
 * remain; at that point CenterManager.loadNextRewardedIndependAd takes over. isLoading keeps
 * preload from starting a second round, and a held interstitialAd blocks it too. On dismissal or
 * show failure, fullScreenCallback drops the ad, starts a new preload, and reports both onAdClosed
 * and a zero-amount onEarnedReward. Setting isTimeOut makes the next load callback discard its
 * result.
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
import listener.AdEventListener;
import app.progress.Logger;
import report.ErrorReporter;

public final class InterstitialAdManager2 {

    public Activity activity;

    /**
     * Full list of ids; each preload round copies it, and this list itself is never consumed.
     */
    public final ArrayList idList = new ArrayList();
    /**
     * Working copy for the current round, consumed from the front by loadNext.
     */
    public final ArrayList preloadIdList = new ArrayList();
    public boolean isShowing = false;
    /**
     * True from preload until a round ends, guarding against overlapping rounds.
     */
    public boolean isLoading = false;
    public boolean isTimeOut = false;

    /**
     * Non-null means a ready ad, which makes preload return without loading.
     */
    public InterstitialAd interstitialAd;
    public String currentId;

    public String rewardedType;
    public AdEventListener adListener;

    public static InterstitialAdManager2 instance;

    /**
     * Lazy synchronized creation; the lists and flags are set by their field initializers.
     */
    public static synchronized InterstitialAdManager2 getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager2();
        }
        return instance;
    }

    /**
     * Loads the next id of the round. When none is left, the round ends by handing over to
     * CenterManager's independent rewarded chain. An exception from load() is printed and the
     * next id is tried.
     */
    public final void loadNext() {
        Logger.log("InterstitialAd loadNext, " + "preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (!preloadIdList.isEmpty()) {
            try {
                // Removal happens inside the try, so if load throws, the recursive loadNext moves
                // on to the next id; the recursion depth is bounded by the list size.
                currentId = (String) preloadIdList.remove(0);
                Logger.log("admob interstitial" + " start load " + "currentInterstitialId=" + currentId);
                // activity serves as the load context and must be set before a round starts.
                InterstitialAd.load(activity,
                        currentId,
                        new AdRequest.Builder().build(),
                        loadCallback);

            } catch (Exception e) {
                e.printStackTrace();
                loadNext();
            }
        } else {
            // The round is over, so isLoading is cleared before the fallback chain runs.
            isLoading = false;
            CenterManager.getInstance().loadNextRewardedIndependAd(rewardedType);
        }
    }

    /**
     * One callback serves every attempt in a round, and currentId tells which id it answers.
     */
    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // isLoading is cleared when no ids remain or a timeout ends the round. Otherwise it
            // stays set while loadNext tries the next id, which keeps preload out.
            if (preloadIdList.isEmpty() || isTimeOut) {
                isLoading = false;
            }
            Log.i("InterstitialAd", "admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null " + ", id=" + currentId + ",error = " + loadAdError + "onAdFailedToLoad, loadAdError = " + loadAdError);

            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoading);
            Logger.log("admob interstitial" + " onAdFailedToLoad " + "isTimeOut=" + isTimeOut + "," + "loadAdError=" + loadAdError);

            // On timeout the round ends here; the remaining ids stay in preloadIdList until the
            // next preload clears them, and no error is reported.
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }

            // Chains to the next id, or to the fallback if the list is now empty.
            loadNext();
            // 上报广告加载失败
            androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + ad);

            // The ad is kept and wired up even if the round already timed out.
            interstitialAd = ad;
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);

            Logger.log("admob interstitial" + " onAdLoaded " + "isTimeOut=" + isTimeOut + "," + "currentInterstitialId=" + currentId);
            String adapteClazz = ad.getResponseInfo().getMediationAdapterClassName();
            if (!TextUtils.isEmpty(adapteClazz)) {
                Logger.log("admob interstitialadapter onAdLoaded" + " getMediationAdapterClassName = " + adapteClazz + ", id = " + currentId);
            } else {
                Logger.log("admob interstitialadapter onAdLoaded" + " getMediationAdapterClassName = null " + ", id = " + currentId);
            }

            // This timeout return skips clearing isLoading, so isLoading stays true until the ad
            // is dismissed.
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            if (null != adListener) {
                AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                adEntity.setRewardedType(rewardedType);
                adListener.onAdLoaded(adEntity);
            }
            // Cleared after the listener is notified, ending the round.
            isLoading = false;
        }
    };

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            isShowing = false;
            isLoading = false;
            // The ad and isLoading are cleared first because preload returns early while either is
            // set.
            interstitialAd = null;
            preload(InterstitialAdManager2.this);

            if (null != adListener) {
                adListener.onAdClosed(rewardedType);
            }

            if (adListener != null) {
                // A plain interstitial has no reward, so each close reports amount 0 to the
                // listener.
                adListener.onEarnedReward(0, rewardedType);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // Called when fullscreen content failed to show.
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A show failure is handled as a dismissal: a new preload, onAdClosed and the zero
            // reward.
            onAdDismissedFullScreenContent();
        }


        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            // interstitialAd is kept while the ad shows and is only cleared on dismissal.
            isShowing = true;

            if (adListener != null) {
                adListener.onAdOpened();
            }

            if (adListener != null) {
                adListener.onAdShowed();
            }
        }
    };

    public static void preload(InterstitialAdManager2 manager) {
        // 检查是否正在加载广告
        Log.i("InterstitialAd", "InterstitialAd preload, isLoadingAd = " + manager.isLoading);
        if (manager.isLoading) {
            return;
        }

        Logger.log("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
        // 如果存在剩余广告，则暂不加载新广告
        if (null != manager.interstitialAd) {
            Logger.log("admob interstitial, interstitialAd is exist");
            return;
        }

        manager.isLoading = true;
        // Each round restarts from the full list; for example, idList [A, B] gives preloadIdList
        // [A, B] whatever was left before.
        manager.preloadIdList.clear();
        manager.preloadIdList.addAll(manager.idList);
        manager.loadNext();
    }
}
