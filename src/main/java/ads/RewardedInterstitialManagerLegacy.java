/*
 * Loads an AdMob rewarded interstitial by trying ids from pendingIdList in order until one loads.
 * loadAd removes the front id and requests it with a new load callback. On a failure or a
 * synchronous exception it recurses for the next id, or gives rewardedType to
 * CenterManager.loadNextRewardedSpfive once the list is empty. A success stores the ad in
 * rewardedAd with fullScreenCallback attached, then tells the listener with an
 * AdmobInterstitialAdEntity and reports the load. isTimeOut swallows one late callback.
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
import app.progress.Logger;
import listener.AdEventListener;
import report.ErrorReporter;
import util.ListUtils;

public final class RewardedInterstitialManagerLegacy {
    public static RewardedInterstitialManagerLegacy instance;
    public String currentAdId;
    public String rewardedType;
    public Context context;
    public Activity activity;

    public AdEventListener listener;
    /**
     * Held until it shows, when RewardedInterstitialLegacyCallback clears it.
     */
    public RewardedInterstitialAd rewardedAd;
    public boolean isLoading;
    public ArrayList<String> idList;
    public ArrayList<String> pendingIdList;
    /**
     * When true, the next load callback sets it back to false and does nothing else: no listener
     * call, no report and no next id.
     */
    public boolean isTimeOut;
    public RewardedInterstitialLegacyCallback fullScreenCallback;


    /**
     * This is where pendingIdList and fullScreenCallback are created, and loadAd depends on both
     * being non-null.
     */
    public static synchronized RewardedInterstitialManagerLegacy getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialManagerLegacy();
            instance.idList = new ArrayList<>();
            instance.pendingIdList = new ArrayList<>();
            instance.isTimeOut = false;
            instance.fullScreenCallback = new RewardedInterstitialLegacyCallback(instance);
        }
        return instance;
    }

    public void loadAd() {

        Logger.log("RewardedInterstitialAd loadAd");
        // Requires a non-empty pendingIdList. remove(0) throws IndexOutOfBoundsException
        // otherwise, and the try below does not cover this line.
        currentAdId = pendingIdList.remove(0);
        Logger.log("RewardedInterstitialAd loadAd start load currentAdId=" + currentAdId);
        try {
            // context, not activity, is passed to load, so it must be set before loadAd.
            RewardedInterstitialAd.load(context, currentAdId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd interstitialAd) {
                    Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                    rewardedAd = interstitialAd;
                    rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                    Logger.log("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + isTimeOut + ",currentAdId=" + currentAdId);
                    // After a timeout the ad is still kept, but it is neither announced nor
                    // reported.
                    if (isTimeOut) {
                        isTimeOut = false;
                    } else {
                        isLoading = false;
                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (listener != null) {
                            AdEntity adEntity = new AdmobInterstitialAdEntity();
                            adEntity.setRewardedType(rewardedType);
                            listener.onAdLoaded(adEntity);
                        }
                        ErrorReporter.getInstance().reportAdLoad(currentAdId);
                    }

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                    if (isTimeOut) {
                        isTimeOut = false;
                    } else {
                        isLoading = false;
                        // With [A, B] and both failing, A leaves [B] so B is requested, and B
                        // leaves an empty list, so CenterManager is called.
                        if (ListUtils.isEmpty(pendingIdList)) {
                            CenterManager.getInstance().loadNextRewardedSpfive(rewardedType);
                        } else {
                            loadAd();
                        }
                        ErrorReporter.getInstance().reportAdFailToLoadReason(loadAdError);
                    }
                }

            });
        } catch (Exception e) {
            // The catch uses the same fallback as a failed load and reports the exception message.
            if (ListUtils.isEmpty(pendingIdList)) {
                CenterManager.getInstance().loadNextRewardedSpfive(rewardedType);
            } else {
                loadAd();
            }
            ErrorReporter.getInstance().reportAdFailToLoadReason(e.getLocalizedMessage());
        }
    }
}
