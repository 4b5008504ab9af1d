/*
 * Loads an AdMob rewarded interstitial by trying ids from adIdQueue one at a time, and reports the
 * result to adEventListener. loadAd takes the front id and starts a load; on failure or a thrown
 * exception it calls itself for the next id. Once the queue is empty it hands off to
 * CenterManager.loadNextRewardedSptwo. A loaded ad is stored in mRewardedAd with
 * fullScreenCallback attached. Callers set context, adIdQueue, listener and interstitialType on
 * the getInstance object before loading.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.applovin.exoplayer2.C_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;

import ad.center.CenterManager;
import listener.AdEventListener;
import app.progress.Logger;
import report.ErrorReporter;
import util.ListUtils;

import java.util.ArrayList;

public final class RewardedInterstitialManager3 {

    public static RewardedInterstitialManager3 instance;

    public RewardedInterstitialAd mRewardedAd;

    public boolean isLoading;

    public ArrayList pendingIds;
    public ArrayList adIdQueue;
    public String currentAdId;

    public Context context;
    public Activity activity;

    public AdEventListener adEventListener;

    public String interstitialType;

    public boolean isTimeOut;

    public RewardedInterstitial3FullScreenCallback fullScreenCallback;

    public void loadAd(){
        Logger.log("RewardedInterstitialAd loadAd");
        // adIdQueue must be non-empty: this remove runs outside the try, so an empty queue throws
        // IndexOutOfBoundsException to the caller.
        currentAdId = (String) adIdQueue.remove(0);
        C_2.g(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);
        try {
            RewardedInterstitialAd.load(context, currentAdId,
                    new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
                            Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                            mRewardedAd = rewardedAd;
                            mRewardedAd.setFullScreenContentCallback(fullScreenCallback);

                            C_2.g(new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=")
                                    .append(isTimeOut).append(",currentAdId="), currentAdId);


                            // A load finishing after a timeout keeps the ad but leaves isLoading
                            // as it was and does not notify the listener.
                            if (isTimeOut){
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;

                            Logger.log("RewardedInterstitialAd onAdLoaded");
                            if (adEventListener!=null){
                                AdEntity adEntity = new AdmobInterstitialAdEntity();
                                adEntity.setRewardedType(interstitialType);
                                adEventListener.onAdLoaded(adEntity);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = "+adError.getMessage());
                            // After a timeout the failure ends the walk without trying another id
                            // or reporting the error.
                            if (isTimeOut){
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;
                            // For adIdQueue [X, Y]: loadAd takes X leaving [Y]; X fails and Y is
                            // loaded leaving []; Y fails and the empty queue hands off with
                            // interstitialType.
                            if (ListUtils.isEmpty(adIdQueue)){
                                CenterManager.getInstance().loadNextRewardedSptwo(interstitialType);
                            } else {
                                loadAd();
                            }
                            a_2.h(adError, ErrorReporter.getInstance());
                        }
                    }
            );
        }catch (Exception e){
            // A load that throws is handled like a failed load, minus the timeout check and the
            // error report.
            if (ListUtils.isEmpty(adIdQueue)){
                CenterManager.getInstance().loadNextRewardedSptwo(interstitialType);
            } else {
                loadAd();
            }
        }
    }

    public static synchronized RewardedInterstitialManager3 getInstance(){
        if (instance==null){
            instance = new RewardedInterstitialManager3();
            instance.pendingIds = new ArrayList();
            instance.adIdQueue = new ArrayList();
            instance.isTimeOut = false;
            // The callback gets this instance, so show events act on the shared object; an object
            // made with the constructor instead has null lists and callback.
            instance.fullScreenCallback = new RewardedInterstitial3FullScreenCallback(instance);
        }
        return instance;
    }
}
