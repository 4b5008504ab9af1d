/*
 * Handles the first load attempt of RewardedAdManager and chains a retry. On failure the error is
 * reported; then, unless timeoutFlag is set, the code either hands over to CenterManager or
 * removes the next fallback id and loads it with ManagerSecondLoadCallback. On success the ad is
 * stored in rewardedAd and the mediation adapter is logged; then, again unless timeoutFlag is set,
 * loading is cleared, loadTime is stamped and the listener is notified.
 */
package ads;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.applovin.exoplayer2.C_2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.dispatch.Helpers;
import app.progress.Clock;
import ad.center.CenterManager;
import logging.AdErrorReporter;
import report.ErrorReporter;
import request.AdRequestFactory;
import text.MessageBuilder;
import util.ListUtils;

public final class ManagerFirstLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdManager manager;

    public ManagerFirstLoadCallback(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + adError);
        StringBuilder sb = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassName = null , id=");
        AdErrorReporter.report(MessageBuilder.append(sb, manager.adUnitId, ",error = ", adError, "admob rewarded onAdFailedToLoad isTimeOut="),
                manager.timeoutFlag, ",loadAdError=", adError);
        // When timeoutFlag is set, the flag is reset and the method returns. Loading is left as it
        // was, and neither the retry nor the final report call below runs.
        if (manager.timeoutFlag) {
            manager.timeoutFlag = false;
            return;
        }
        manager.loading = false;
        if (ListUtils.isEmpty(manager.fallbackAdIds)) {
            CenterManager.getInstance().loadNextRewarded(manager.rewardedType);
        } else {
            // Retry with the next ad id in the list.
            Log.i("RewardedAd", "loadAd2.");
            // Removing index 0 consumes the id from the list. adUnitId is updated before the load,
            // so later logs and notifyAdLoaded report the id actually being loaded.
            manager.adUnitId = (String) manager.fallbackAdIds.remove(0);
            RewardedAd.load(manager.context, manager.adUnitId, AdRequestFactory.create(), new ManagerSecondLoadCallback(manager));
        }
        a_2.h(adError, ErrorReporter.getInstance());
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Helpers.logRewardedAd("loadAd1, onAdLoaded = ", rewardedAd, "RewardedAd");
        manager.rewardedAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(manager.fullScreenCallback);
        String mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
        if (!TextUtils.isEmpty(mediationAdapterClassName)) {
            C_2.g(C_2.f("admob rewarded onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName, ", id = "),
                    manager.adUnitId);
        } else {
            C_2.g(new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassName = null , id = "), manager.adUnitId);
        }
        C_2.g(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(manager.timeoutFlag)
                .append(",currentAdId="), manager.adUnitId);
        // A flagged result still leaves the ad in rewardedAd with its callback set, but loading
        // stays unchanged and no onAdLoaded is sent.
        if (manager.timeoutFlag) {
            manager.timeoutFlag = false;
            return;
        }
        manager.loading = false;
        manager.loadTime = Clock.now();
        manager.notifyAdLoaded();
    }
}
