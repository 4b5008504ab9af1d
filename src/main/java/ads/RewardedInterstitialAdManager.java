/*
 * Loads rewarded interstitial ad units one at a time from the front of adIdQueue, moving to the
 * next id after each failure and calling CenterManager.loadNextRewarded once the queue is empty. A
 * loaded ad is kept in rewardedAd with fullScreenCallback attached, and notifyAdLoaded hands
 * adListener an entity carrying adId and rewardedType. showRewardedAd presents the ad on activity
 * and forwards each earned amount. A set isTimeOut makes the next load callback discard its
 * outcome.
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

/**
 * One process-wide loader for a single rewarded interstitial. RewardedInterstitialFullScreenCallback also
 * writes its public fields, so state can change from either side.
 */
public final class RewardedInterstitialAdManager {

    /**
     * Cleared when a load completes or fails outside a timeout.
     */
    public boolean adLoading;
    public static RewardedInterstitialAdManager instance;

    public String rewardedType;
    public RewardedInterstitialAd rewardedAd;

    public AdEventListener adListener;
    public Activity activity;

    public boolean isShowing;

    public Context context;

    /**
     * Reassigned by every loadAd call and sent to the listener by notifyAdLoaded.
     */
    public String adId;//当前加载到的RewardedId
    public ArrayList reservedIdList;//预留地址列表
    /**
     * Consumed from index 0, one id per attempt, and must not be empty when loadAd is called.
     */
    public ArrayList adIdQueue;//当前加载到的队列

    /**
     * When set, the next load callback resets it and returns without fallback or notification.
     */
    public boolean isTimeOut;//是否超时

    public RewardedInterstitialFullScreenCallback fullScreenCallback;        // rewarded回调


    /**
     * Synchronized lazy creation that also builds the lists and the callback bound to this
     * instance.
     */
    public static synchronized RewardedInterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialAdManager();
            instance.reservedIdList = new ArrayList();
            instance.adIdQueue = new ArrayList();
            instance.isTimeOut = false;
            instance.fullScreenCallback = new RewardedInterstitialFullScreenCallback(instance);
        }
        return instance;
    }

    public final void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");
        // Taken before the try, so an empty queue throws IndexOutOfBoundsException out of loadAd.
        adId = (String) adIdQueue.remove(0);
        Logger.log("RewardedInterstitialAd loadAd start load " + "currentAdId=" + adId);
        try {
            RewardedInterstitialAd.load(context, adId,
                    new AdRequest.Builder().build(),
                    new RewardedInterstitialAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {

                            Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + adError.getMessage());
                            // Timed-out attempts stop here without trying another id or reporting
                            // the error.
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            adLoading = false;

                            // Example: with queue [A, B], A fails and B is loaded next; if B fails
                            // too, CenterManager.loadNextRewarded takes over.
                            if (ListUtils.isEmpty(adIdQueue)) {
                                CenterManager.getInstance().loadNextRewarded(rewardedType);
                            } else {
                                loadAd();
                            }

                            // 上报广告加载失败
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.h(adError, ErrorReporter.getInstance());
                        }

                        @Override
                        public void onAdLoaded(RewardedInterstitialAd ad) {
                            Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                            // Stored before the timeout check, so a late ad is still held though
                            // nobody is notified.
                            rewardedAd = ad;
                            rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                            Logger.log("RewardedInterstitialAd " + "rewarded onAdLoaded " + "isTimeOut=" + isTimeOut + "," + "currentAdId=" + adId);
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            adLoading = false;
                            notifyAdLoaded();
                        }
                    });
        } catch (Exception e) {
            // If load throws synchronously, the next id or the fallback is tried, without
            // reporting or clearing adLoading.
            if (ListUtils.isEmpty(adIdQueue)) {
                CenterManager.getInstance().loadNextRewarded(rewardedType);
            } else {
                loadAd();
            }
        }
    }

    /**
     * Reports the current adId, which is the id of the most recent loadAd call.
     */
    public final void notifyAdLoaded() {
        Logger.log("RewardedInterstitialAd onAdLoaded");
        if (null != adListener) {
            AdEntity adEntity = new AdmobInterstitialAdEntity();
            adEntity.setAdId(adId);
            adEntity.setRewardedType(rewardedType);
            adListener.onAdLoaded(adEntity);
        }
    }

    /**
     * Exceptions from show, including one from a null rewardedAd, are logged and not passed to the
     * listener.
     */
    public final void showRewardedAd() {
        try {
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Logger.log("RewardedInterstitialAd " + " showRewardedAd " + " onUserEarnedReward " + " amount=" + rewardItem.getAmount());
                    int amount = rewardItem.getAmount();
                    Logger.log("RewardedInterstitialAd onEarnedReward");
                    if (null != adListener) {
                        // Forwards the amount from the RewardItem along with rewardedType.
                        adListener.onEarnedReward(amount, rewardedType);
                    }
                }
            });
        } catch (Exception e) {
            Logger.log("RewardedInterstitialAd " + " showRewardedAd " + " e =" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

}
