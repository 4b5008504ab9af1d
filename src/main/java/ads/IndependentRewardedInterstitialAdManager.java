/*
 * Process-wide singleton that loads one rewarded interstitial by taking ad unit ids from the front
 * of adIdQueue. It moves to the next id after each failure and hands over to
 * CenterManager.loadNextRewardedIndependAd once the queue is empty. A loaded ad is kept in
 * rewardedAd with the shared IndependentRewardedFullScreenCallback attached, which updates
 * isShowing, adLoading and rewardedAd while it shows. loadAd needs context and a non-empty
 * adIdQueue, and showRewardedAd needs activity. Setting isTimeOut makes the next load callback
 * swallow its result.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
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

public final class IndependentRewardedInterstitialAdManager {

    /**
     * Set back to false when a load ends without a timeout and when the ad is dismissed.
     */
    public boolean adLoading;
    public static IndependentRewardedInterstitialAdManager instance;

    public String rewardedType;
    public RewardedInterstitialAd rewardedAd;

    public AdEventListener adListener;
    public Activity activity;

    public boolean isShowing;

    public Context context;

    public String adId;//当前加载到的RewardedId
    public ArrayList reservedIdList;//预留地址列表
    /**
     * Consumed from index 0, one id per load attempt.
     */
    public ArrayList adIdQueue;//当前加载到的队列

    /**
     * When true, the next load callback resets it and returns without notifying, retrying or
     * reporting.
     */
    public boolean isTimeOut;//是否超时

    public IndependentRewardedFullScreenCallback fullScreenCallback;        // rewarded回调


    /**
     * Synchronized lazy creation; the lists, the flag and the callback are set up only on the
     * first call.
     */
    public static synchronized IndependentRewardedInterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new IndependentRewardedInterstitialAdManager();
            instance.reservedIdList = new ArrayList();
            instance.adIdQueue = new ArrayList();
            instance.isTimeOut = false;
            // The callback holds this instance, so it writes show and close state straight back
            // into it.
            instance.fullScreenCallback = new IndependentRewardedFullScreenCallback(instance);
        }
        return instance;
    }

    public final void loadAd() {
        Logger.log("RewardedInterstitialIndependAd loadAd");
        // This removal sits outside the try, so an empty queue throws IndexOutOfBoundsException to
        // the caller.
        adId = (String) adIdQueue.remove(0);
        Logger.log("RewardedInterstitialIndependAd loadAd start load " + "currentAdId=" + adId);
        try {
            RewardedInterstitialAd.load(context, adId,
                    new AdRequest.Builder().build(),
                    new RewardedInterstitialAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {

                            Logger.log("RewardedInterstitialIndependAd loadAd onAdFailedToLoad = " + adError.getMessage());
                            // A timed-out attempt stops here: adLoading is left as is and no
                            // further id is tried.
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            adLoading = false;

                            // Example: with queue [A, B], A fails and loadAd takes B; if B fails
                            // too, the queue is empty and CenterManager picks the next source.
                            if (ListUtils.isEmpty(adIdQueue)) {
                                CenterManager.getInstance().loadNextRewardedIndependAd(rewardedType);
                            } else {
                                loadAd();
                            }

                            // 上报广告加载失败
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.h(adError, ErrorReporter.getInstance());
                        }

                        @Override
                        public void onAdLoaded(RewardedInterstitialAd ad) {
                            Logger.log("RewardedInterstitialIndependAd loadAd onAdLoaded");
                            // The ad is stored and wired up before the timeout check, so a late ad
                            // is still kept even though the listener is not told.
                            rewardedAd = ad;
                            rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                            Logger.log("RewardedInterstitialIndependAd " + "rewarded onAdLoaded " + "isTimeOut=" + isTimeOut + "," + "currentAdId=" + adId);
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            adLoading = false;
                            Logger.log("RewardedInterstitialIndependAd onAdLoaded");
                            if (null != adListener) {
                                // The entity carries only rewardedType; the ad itself stays in
                                // rewardedAd for showRewardedAd.
                                AdEntity adEntity = new AdmobInterstitialAdEntity();
                                adEntity.setRewardedType(rewardedType);
                                adListener.onAdLoaded(adEntity);
                            }
                        }
                    });
        } catch (Exception e) {
            // A synchronous failure from load falls through like onAdFailedToLoad, but without
            // clearing adLoading or reporting the error.
            if (ListUtils.isEmpty(adIdQueue)) {
                CenterManager.getInstance().loadNextRewardedIndependAd(rewardedType);
            } else {
                loadAd();
            }
        }
    }

    /**
     * Any exception, including one from a null rewardedAd, is logged and swallowed, and the
     * listener hears nothing.
     */
    public final void showRewardedAd() {
        try {
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Logger.log("RewardedInterstitialIndependAd " + " showRewardedAd " + " onUserEarnedReward " + " amount=" + rewardItem.getAmount());
                    int amount = rewardItem.getAmount();
                    Logger.log("RewardedInterstitialIndependAd onEarnedReward");
                    if (null != adListener) {
                        // The reward amount is passed on as given, tagged with rewardedType.
                        adListener.onEarnedReward(amount, rewardedType);
                    }
                }
            });
        } catch (Exception e) {
            Logger.log("RewardedInterstitialIndependAd " + " showRewardedAd " + " e =" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

}
