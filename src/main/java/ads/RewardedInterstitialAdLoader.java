/*
 * Loads a rewarded interstitial through the Google Mobile Ads SDK by removing ids from adQueue one
 * at a time and keeping the first ad that loads. A successful load stores the ad, attaches the
 * shared RewardedInterstitialAdLoaderCallback and tells the AdEventListener. Each failure tries
 * the next queued id, and an empty queue hands over to CenterManager.loadNextRewardedSpone with
 * rewardedType. isTimeOut, which this class only resets, makes the next result be ignored.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.exoplayer2.C_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;

import ad.center.CenterManager;
import listener.AdEventListener;
import app.progress.Logger;
import report.ErrorReporter;
import util.ListUtils;

import java.util.ArrayList;

public final class RewardedInterstitialAdLoader {

    public static RewardedInterstitialAdLoader instance;

    public boolean isLoadingAd;
    public boolean isTimeOut;
    public ArrayList idList;
    public ArrayList adQueue;
    public Context context;
    public Activity activity;
    public String rewardedType;
    public String currentAdId;
    public RewardedInterstitialAd rewardedAd;
    public AdEventListener listener;
    public RewardedInterstitialAdLoaderCallback fullScreenCallback;

    /**
     * Builds the single loader with empty lists and a callback bound to it; later calls return the
     * same instance.
     */
    public static synchronized RewardedInterstitialAdLoader getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialAdLoader();
            instance.idList = new ArrayList();
            instance.adQueue = new ArrayList();
            instance.isTimeOut = false;
            instance.fullScreenCallback = new RewardedInterstitialAdLoaderCallback(instance);
        }

        return instance;
    }

    public final void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");

        // Outside the try, so calling loadAd with an empty adQueue throws
        // IndexOutOfBoundsException.
        currentAdId = (String) adQueue.remove(0);

        C_2.g(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(context, currentAdId, adRequest, new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                    Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                    rewardedAd = rewardedInterstitialAd;
                    rewardedInterstitialAd.setFullScreenContentCallback(fullScreenCallback);

                    C_2.g(new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=")
                            .append(isTimeOut).append(",currentAdId="), currentAdId);

                    // After a timeout the new ad still replaces rewardedAd, but only the flag is
                    // reset; the listener is not called.
                    if (isTimeOut) {
                        isTimeOut = false;
                    } else {
                        isLoadingAd = false;

                        Logger.log("RewardedInterstitialAd onAdLoaded");

                        if (listener != null) {
                            AdmobInterstitialAdEntity admobInterstitialAdEntity =
                                    new AdmobInterstitialAdEntity();
                            admobInterstitialAdEntity.setRewardedType(rewardedType);
                            listener.onAdLoaded(admobInterstitialAdEntity);
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());

                    if (isTimeOut) {
                        isTimeOut = false;
                    } else {
                        // Cleared on each failure, so the flag reads false while the next id
                        // loads. Example: queue [A, B]: A fails and B is tried; B fails with
                        // nothing left and the hand-off runs.
                        isLoadingAd = false;

                        if (ListUtils.isEmpty(adQueue)) {
                            CenterManager.getInstance().loadNextRewardedSpone(rewardedType);
                        } else {
                            loadAd();
                        }

                        androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
                    }
                }
            });
        } catch (Exception e) {
            // A throw from load drops the id already removed and follows the same next-or-hand-off
            // path, leaving isLoadingAd unchanged.
            if (ListUtils.isEmpty(adQueue)) {
                CenterManager.getInstance().loadNextRewardedSpone(rewardedType);
            } else {
                loadAd();
            }
        }
    }
}
