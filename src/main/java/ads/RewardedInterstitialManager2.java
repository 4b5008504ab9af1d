/*
 * Fetches AdMob rewarded interstitials for a list of ad unit ids, trying them one by one, and
 * tells an AdEventListener when one is ready. Each loadAd call takes the first id off adIdList and
 * requests it. The callback stores a loaded ad with fullScreenCallback attached, or on failure
 * moves to the next id. Once the list is empty, CenterManager.loadNextRewardedSpsix is handed
 * rewardedType. A set isTimeOut makes the next result be dropped and is then reset.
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

public final class RewardedInterstitialManager2 {
    public static RewardedInterstitialManager2 instance;
    public Context context;
    public Activity activity;
    public boolean isLoading;
    public String currentAdId;
    public ArrayList adList, adIdList;
    /**
     * Most recent loaded ad, replaced on each successful load.
     */
    public RewardedInterstitialAd rewardedAd;

    public AdEventListener listener;
    /**
     * Marks the next load result to be ignored, and is cleared by that result.
     */
    public boolean isTimeOut;
    public String rewardedType;
    public RewardedInterstitial2FullScreenCallback fullScreenCallback;

    public static synchronized RewardedInterstitialManager2 getInstance() {
        // The lists, the flag and the callback are set up once, when the instance is first
        // created.
        if (instance == null) {
            instance = new RewardedInterstitialManager2();
            instance.adList = new ArrayList();
            instance.adIdList = new ArrayList();
            instance.isTimeOut = false;
            instance.fullScreenCallback = new RewardedInterstitial2FullScreenCallback(instance);
        }
        return instance;
    }

    public void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");
        // The list must not be empty: this removal happens before the try, so an empty list throws
        // IndexOutOfBoundsException out of loadAd.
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
                            // The ad is held before the timeout check, so a result that arrives
                            // late is stored too, just not reported.
                            rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                            com.applovin.exoplayer2.C_2.g(new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=")
                                    .append(isTimeOut).append(",currentAdId="), currentAdId);
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            // A timed-out result returns above without touching isLoading.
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
                            // A failure after a timeout stops here, without trying the remaining
                            // ids.
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;
                            // Example: with ids [A, B, C], A fails and leaves [B, C], so B is
                            // requested. Only a failure of C reaches CenterManager.
                            if (ListUtils.isEmpty(adIdList)) {
                                CenterManager.getInstance().loadNextRewardedSpsix(rewardedType);
                            } else {
                                loadAd();
                            }
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
                        }
                    });
        } catch (Exception e) {
            // When load throws, no callback follows, so this repeats the failure fallback. Every
            // call removes one id, so the recursion ends.
            if (ListUtils.isEmpty(adIdList)) {
                CenterManager.getInstance().loadNextRewardedSpsix(rewardedType);
            } else {
                loadAd();
            }
        }
    }
}
