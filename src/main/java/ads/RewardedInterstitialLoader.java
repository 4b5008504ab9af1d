/*
 * Loads a rewarded interstitial by trying ad unit ids from adIdQueue front to back, and calls
 * CenterManager.loadNextRewardedSolid when a failure leaves the queue empty. A loaded ad is kept
 * in rewardedAd with fullScreenCallback attached, and adListener receives an entity carrying
 * rewardedType. Setting isTimeOut makes the next load callback reset the flag and drop its result.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;

import java.util.ArrayList;

import ad.center.CenterManager;
import listener.AdEventListener;
import app.progress.Logger;
import report.ErrorReporter;
import util.ListUtils;

public final class RewardedInterstitialLoader {

    /**
     * Cleared when a load succeeds or fails outside a timeout.
     */
    public boolean adLoading;
    public static RewardedInterstitialLoader instance;

    public String rewardedType;
    public RewardedInterstitialAd rewardedAd;

    public AdEventListener adListener;
    public Activity activity;

    public Context context;

    public String adId;//当前加载到的RewardedId
    public ArrayList preloadIdList;//预加载ID列表
    /**
     * Consumed from index 0, one id per load attempt.
     */
    public ArrayList adIdQueue;//当前加载到的队列

    /**
     * When true, the next load callback clears it and returns early.
     */
    public boolean isTimeOut;//是否超时

    public InterstitialLoaderFullScreenCallback fullScreenCallback;        // rewarded回调


    /**
     * Synchronized lazy creation; the callback is bound to the new instance once.
     */
    public static synchronized RewardedInterstitialLoader getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialLoader();
            instance.preloadIdList = new ArrayList();
            instance.adIdQueue = new ArrayList();
            instance.isTimeOut = false;
            instance.fullScreenCallback = new InterstitialLoaderFullScreenCallback(instance);
        }
        return instance;
    }

    public final void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");
        // Taken outside the try, so an empty queue throws to the caller instead of falling back.
        adId = (String) adIdQueue.remove(0);
        Logger.log("RewardedInterstitialAd loadAd start load " + "currentAdId=" + adId);
        try {
            RewardedInterstitialAd.load(context, adId,
                    new AdRequest.Builder().build(),
                    new RewardedInterstitialAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {

                            Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + adError.getMessage());
                            // A timed-out attempt neither retries nor reports, and adLoading is
                            // left unchanged.
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            adLoading = false;

                            // Example: with queue [A], A fails and the queue is empty, so
                            // loadNextRewardedSolid runs.
                            if (ListUtils.isEmpty(adIdQueue)) {
                                CenterManager.getInstance().loadNextRewardedSolid(rewardedType);
                            } else {
                                loadAd();
                            }

                            // 上报广告加载失败
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.h(adError, ErrorReporter.getInstance());
                        }

                        @Override
                        public void onAdLoaded(RewardedInterstitialAd ad) {
                            Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                            // The ad is kept and wired up even on timeout; only the notification
                            // is skipped.
                            rewardedAd = ad;
                            rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                            Logger.log("RewardedInterstitialAd " + "rewarded onAdLoaded " + "isTimeOut=" + isTimeOut + "," + "currentAdId=" + adId);
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            adLoading = false;
                            Logger.log("RewardedInterstitialAd onAdLoaded");
                            if (null != adListener) {
                                // The entity carries rewardedType but no adId.
                                AdEntity adEntity = new AdmobInterstitialAdEntity();
                                adEntity.setRewardedType(rewardedType);
                                adListener.onAdLoaded(adEntity);
                            }
                        }
                    });
        } catch (Exception e) {
            // A synchronous throw from load moves on like a failure callback, but without the
            // report or the adLoading reset.
            if (ListUtils.isEmpty(adIdQueue)) {
                CenterManager.getInstance().loadNextRewardedSolid(rewardedType);
            } else {
                loadAd();
            }
        }
    }

}
