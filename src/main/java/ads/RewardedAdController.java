/*
 * Singleton that loads AdMob rewarded ads for the standard chain. loadAd takes the first ID from
 * loadIdList. On failure it tries one more ID, whose result goes to BackupLoadCallback, or, if the
 * list is empty, hands rewardedType to CenterManager.loadNextRewardedStandard. On success
 * notifyLoaded gives the listener an AdmobAdEntity tagged with rewardedType, and
 * RewardedAdControllerCallback later reports show and close. isTimeOut lets an outside timeout
 * void the first attempt: its next callback only resets the flag. context, loadIdList, listener
 * and rewardedType must be set before loadAd.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.entity.AdmobAdEntity;

import java.util.ArrayList;

import ad.center.CenterManager;
import app.dispatch.Helpers;
import app.progress.Clock;
import listener.AdEventListener;
import logging.AdErrorReporter;
import report.ErrorReporter;
import request.AdRequestFactory;
import text.MessageBuilder;
import util.ListUtils;

public final class RewardedAdController {
    public static RewardedAdController instance;
    public Context context;
    /**
     * Cleared by every load result that a timeout does not swallow, and on dismissal.
     */
    public boolean isLoading;
    /**
     * rewardedAd holds a first-attempt ad; retryRewardedAd holds one from the second attempt.
     */
    public RewardedAd rewardedAd;
    public RewardedAd retryRewardedAd;
    public long loadTime;
    /**
     * Overwritten when the second attempt starts, so it always names the most recent request.
     */
    public String currentAdId;
    public ArrayList loadedIds;
    public ArrayList loadIdList;
    public AdEventListener listener;
    public String rewardedType;
    /**
     * When true, the first attempt's next callback, success or failure, resets it and drops the
     * outcome.
     */
    public boolean isTimeOut;
    public RewardedAdControllerCallback callback;

    /**
     * Collections, the timeout flag and the shared full-screen callback are created once, on first
     * access.
     */
    public static synchronized RewardedAdController getInstance() {
        if (instance == null) {
            RewardedAdController controller = new RewardedAdController();
            controller.loadTime = 0;
            controller.loadedIds = new ArrayList();
            controller.loadIdList = new ArrayList();
            controller.isTimeOut = false;
            controller.callback = new RewardedAdControllerCallback(controller);
            instance = controller;
        }
        return instance;
    }

    /**
     * 加载激励广告
     */
    public final void loadAd() {
        // loadIdList must not be empty: remove(0) on an empty ArrayList throws
        // IndexOutOfBoundsException.
        Log.i("RewardedAd", "loadAd1.");
        currentAdId = (String) loadIdList.remove(0);
        com.applovin.exoplayer2.C_2.g(new StringBuilder("admob rewarded start load currentAdId="), currentAdId);

        AdRequest adRequest = AdRequestFactory.create();
        RewardedAd.load(context, currentAdId, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                        StringBuilder builder = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
                        AdErrorReporter.report(MessageBuilder.append(builder, currentAdId, ",error = ", loadAdError, "admob rewarded onAdFailedToLoad isTimeOut="), isTimeOut,
                                ",loadAdError=", loadAdError);

                        // A timed-out failure returns before isLoading is cleared, before the next
                        // ID is tried and before the error is reported.
                        if (isTimeOut) {
                            isTimeOut = false;
                            return;
                        }

                        isLoading = false;
                        // The first failure either ends this chain or starts exactly one more
                        // request. For example, with IDs [a, b, c], a fails, b is tried through
                        // BackupLoadCallback, and c stays queued.
                        if (ListUtils.isEmpty(loadIdList)) {
                            CenterManager.getInstance().loadNextRewardedStandard(rewardedType);
                        } else {
                            Log.i("RewardedAd", "loadAd2.");

                            currentAdId = (String) loadIdList.remove(0);
                            AdRequest adRequest = AdRequestFactory.create();
                            RewardedAd.load(context, currentAdId, adRequest, new BackupLoadCallback(RewardedAdController.this));

                        }

                        androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
                    }

                    @Override
                    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        Helpers.logRewardedAd("loadAd1, onAdLoaded = ", (Object) rewardedAd, "RewardedAd");
                        // The ad is stored and wired up even after a timeout, so a late ad is kept
                        // although the listener is not told.
                        RewardedAdController.this.rewardedAd = rewardedAd;
                        RewardedAdController.this.rewardedAd.setFullScreenContentCallback(callback);
                        ResponseInfo responseInfo = rewardedAd.getResponseInfo();
                        String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
                        if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                            com.applovin.exoplayer2.C_2.g(com.applovin.exoplayer2.C_2.f("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                                    mediationAdapterClassName, ", id = "), currentAdId);
                        } else {
                            com.applovin.exoplayer2.C_2.g(new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = "),
                                    currentAdId);
                        }
                        com.applovin.exoplayer2.C_2.g(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(isTimeOut)
                                .append(",currentAdId="), currentAdId);

                        // A timed-out success leaves isLoading and loadTime unchanged.
                        if (isTimeOut) {
                            isTimeOut = false;
                        } else {
                            RewardedAdController.this.isLoading = false;
                            RewardedAdController.this.loadTime = Clock.now();
                            RewardedAdController.this.notifyLoaded();
                        }

                    }
                });
    }

    /**
     * 加载成功回调
     */
    public final void notifyLoaded() {
        // Called by both the first-attempt callback and BackupLoadCallback. The entity carries
        // only rewardedType; the loaded ad stays in rewardedAd or retryRewardedAd.
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null) {
            AdmobAdEntity adEntity = new AdmobAdEntity();

            adEntity.setRewardedType(rewardedType);

            listener.onAdLoaded(adEntity);
        }
    }


}
