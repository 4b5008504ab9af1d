/*
 * Handles the first load attempt for a RewardedAdHolder and writes the results into the holder's
 * fields. On success it stores the ad, attaches the holder's fullScreenCallback, records the load
 * time and calls notifyAdLoaded. If timeoutFlag is set, it instead clears the flag and reports
 * nothing. On failure it takes the next ID from fallbackAdIds and loads it with
 * HolderSecondLoadCallback; when that list is empty it asks CenterManager for the next independent
 * rewarded ad.
 */
package ads;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ad.center.CenterManager;
import app.dispatch.Helpers;
import app.progress.Clock;
import logging.AdErrorReporter;
import request.AdRequestFactory;
import text.MessageBuilder;
import report.ErrorReporter;
import util.ListUtils;

/**
 * 用于监听激励广告的加载回调。
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdHolder owner;

    /**
     * 构造方法，传入所属的激励广告持有者。
     *
     * @param outer 激励广告持有者。
     */
    public RewardedLoadCallback(RewardedAdHolder outer) {
        this.owner = outer;
    }

    /**
     * 当激励广告加载失败时触发的回调方法。
     *
     * @param adError 加载失败时的错误信息，包含错误码和错误描述。
     */
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + adError);
        StringBuilder sb = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
        AdErrorReporter.report(MessageBuilder.append(sb, owner.adUnitId, ",error = ", adError, "admob rewarded onAdFailedToLoad isTimeOut="), owner.timeoutFlag,
                ",loadAdError=", adError);
        // On timeout the flag is cleared and loading is left unchanged, and no fallback is tried.
        if (owner.timeoutFlag) {
            owner.timeoutFlag = false;
            return;
        }
        owner.loading = false;
        if (ListUtils.isEmpty(owner.fallbackAdIds)) {
            CenterManager.getInstance().loadNextRewardedIndependAd(owner.rewardedType);
        } else {
            Log.i("RewardedAd", "loadAd2.");
            // The fallback ID replaces adUnitId, so later logs and reports show the ID now
            // loading. Removing from index 0 means the fallback IDs are tried in list order, each
            // once.
            owner.adUnitId = (String) owner.fallbackAdIds.remove(0);
            // The result of this second attempt goes to HolderSecondLoadCallback, not to this
            // class.
            RewardedAd.load(owner.context, owner.adUnitId, AdRequestFactory.create(), new HolderSecondLoadCallback(owner));
        }

        androidx.privacysandbox.ads.adservices.java.internal.a_2.h(adError, ErrorReporter.getInstance());
    }

    /**
     * 当激励广告加载成功时触发的回调方法。
     *
     * @param rewardedAd 加载成功的激励广告实例。
     */
    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Helpers.logRewardedAd("loadAd1, onAdLoaded = ", rewardedAd, "RewardedAd");
        // The ad is stored and its callback attached before the timeout check, so a late ad still
        // ends up in the holder.
        owner.rewardedAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(owner.fullScreenCallback);
        String adapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
        if (!TextUtils.isEmpty(adapterClassName)) {
            com.applovin.exoplayer2.C_2.g(com.applovin.exoplayer2.C_2.f("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                    adapterClassName, ", id = "), owner.adUnitId);
        } else {
            com.applovin.exoplayer2.C_2.g(new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = "),
                    owner.adUnitId);
        }

        com.applovin.exoplayer2.C_2.g(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(owner.timeoutFlag)
                .append(",currentAdId="), owner.adUnitId);
        if (owner.timeoutFlag) {
            owner.timeoutFlag = false;
            return;
        } else {
            owner.loading = false;
            // loadTime is recorded only for loads that were not dropped by a timeout.
            owner.loadTime = Clock.now();
            owner.notifyAdLoaded();
        }
    }
}
