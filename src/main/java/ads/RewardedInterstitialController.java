/*
 * Loads AdMob rewarded interstitials by trying queued ad unit ids in order, and reports the result
 * to an AdEventListener. loadAd removes the head of adIdList and starts a load. A failure or a
 * thrown exception retries with the next id, and when none are left,
 * CenterManager.loadNextRewardedSpthree receives the rewardedType. A loaded ad is stored in
 * rewardedAd together with the shared fullScreenCallback, which handles showing and closing. When
 * isTimeOut is set, the next result is ignored once.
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

import ad.center.CenterManager;
import listener.AdEventListener;
import report.ErrorReporter;
import util.ListUtils;
import app.progress.Logger;

import java.util.ArrayList;

public final class RewardedInterstitialController {
    public static RewardedInterstitialController instance;
    public Context context;
    public Activity activity;
    public boolean isLoading;
    public String currentAdId;
    public ArrayList adList, adIdList;
    /**
     * Latest loaded ad. It is set on load and cleared by fullScreenCallback when shown.
     */
    public RewardedInterstitialAd rewardedAd;

    public AdEventListener listener;
    /**
     * When true, the next load result is swallowed and the flag is reset.
     */
    public boolean isTimeOut;
    public String rewardedType;
    public RewardedControllerFullScreenCallback fullScreenCallback;

    public static synchronized RewardedInterstitialController getInstance() {
        // The lists, the flag and the callback are created together with the instance, so a fresh
        // instance has them all set.
        if (instance == null) {
            instance = new RewardedInterstitialController();
            instance.adList = new ArrayList();
            instance.adIdList = new ArrayList();
            instance.isTimeOut = false;
            instance.fullScreenCallback = new RewardedControllerFullScreenCallback(instance);
        }
        return instance;
    }

    public void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");
        // adIdList must hold at least one id. remove(0) runs outside the try, so an empty list
        // throws IndexOutOfBoundsException to the caller.
        currentAdId = (String) this.adIdList.remove(0);
        com.applovin.exoplayer2.C_2.g(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);
        try {
            RewardedInterstitialAd.load(context, currentAdId,
                    new AdRequest.Builder().build(),
                    new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedInterstitialAd ad) {
                            Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                            rewardedAd = ad;
                            // The ad and its callback are kept before the timeout check, so even
                            // an ad that arrives after a timeout is held in rewardedAd.
                            rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                            com.applovin.exoplayer2.C_2.g(new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=")
                                    .append(isTimeOut).append(",currentAdId="), currentAdId);
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            // isLoading is cleared only for a reported result, and a timed-out one
                            // leaves it unchanged.
                            isLoading = false;
                            Logger.log("RewardedInterstitialAd onAdLoaded");
                            if (listener != null) {
                                AdEntity entity = new AdmobInterstitialAdEntity();
                                entity.setRewardedType(rewardedType);
                                listener.onAdLoaded(entity);
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Logger.log(String.format("RewardedInterstitialAd loadAd onAdFailedToLoad = %s", loadAdError.getMessage()));
                            // After a timeout, handling stops here, with no retry and no hand-off
                            // to CenterManager.
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;
                            // For example, with adIdList [B] after A failed, B is loaded next. If
                            // B fails too, the list is empty and CenterManager takes over.
                            if (ListUtils.isEmpty(adIdList)) {
                                CenterManager.getInstance().loadNextRewardedSpthree(rewardedType);
                            } else {
                                loadAd();
                            }
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
                        }
                    });
        } catch (Exception e) {
            // A load that throws produces no callback, so the same fallback runs here. Each retry
            // consumes one id, which bounds the recursion.
            if (ListUtils.isEmpty(adIdList)) {
                CenterManager.getInstance().loadNextRewardedSpthree(rewardedType);
            } else {
                loadAd();
            }
        }
    }
}
