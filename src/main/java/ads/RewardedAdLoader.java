/*
 * Singleton that loads a rewarded ad from an ordered list of ad ids, trying at most two ids per
 * loadAd call. loadAd takes the first id from backupAdIds and loads it with an anonymous callback.
 * On failure that callback takes the next id and hands it to LoaderSecondLoadCallback, and when
 * ids run out it asks CenterManager.loadNextRewardedSolid for another source. A first-try ad lands
 * in rewardedAd and a second-try ad in pendingAd; LoaderFullScreenCallback clears both on close.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.applovin.exoplayer2.C_2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;

import java.util.ArrayList;

import app.dispatch.Helpers;
import app.progress.Clock;
import listener.AdEventListener;
import ad.center.CenterManager;
import logging.AdErrorReporter;
import report.ErrorReporter;
import request.AdRequestFactory;
import text.MessageBuilder;
import util.ListUtils;

public final class RewardedAdLoader {
    public static RewardedAdLoader instance;
    public Context context;
    public RewardedAd rewardedAd;
    public RewardedAd pendingAd;
    public LoaderFullScreenCallback fullScreenCallback;
    public boolean loading;
    public AdEventListener listener;
    public String adId;
    public long loadTime;
    public ArrayList adIds;
    public ArrayList backupAdIds;
    /**
     * When true, the next first-attempt callback discards its result, resets this flag and leaves
     * loading untouched.
     */
    public boolean timeoutFlag;
    public String rewardedType;

    /**
     * Synchronized so that concurrent first calls create one instance, which gets its starting
     * values before it is published.
     */
    public static synchronized RewardedAdLoader getInstance() {
        if (instance == null) {
            RewardedAdLoader loader = new RewardedAdLoader();
            loader.loadTime = 0L;
            loader.adIds = new ArrayList();
            loader.backupAdIds = new ArrayList();
            loader.timeoutFlag = false;
            loader.fullScreenCallback = new LoaderFullScreenCallback(loader);
            instance = loader;
        }
        return instance;
    }

    public final void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        // backupAdIds must be non-empty here, or ArrayList.remove(0) throws
        // IndexOutOfBoundsException. The removed id is gone from the list; for example, with [a,
        // b, c] this loads a and leaves [b, c].
        this.adId = (String) this.backupAdIds.remove(0);
        C_2.g(new StringBuilder("admob rewarded start load currentAdId="), this.adId);
        RewardedAd.load(this.context, this.adId, AdRequestFactory.create(), new RewardedAdLoadCallback() {

            @Override
            public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                StringBuilder sb = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
                RewardedAdLoader loader = RewardedAdLoader.this;
                AdErrorReporter.report(MessageBuilder.append(sb, loader.adId, ",error = ", loadAdError, "admob rewarded onAdFailedToLoad isTimeOut="),
                        loader.timeoutFlag, ",loadAdError=", loadAdError);
                // A set timeoutFlag makes this failure do nothing beyond the report above: the
                // flag is cleared, loading stays as it was, no retry starts and the closing error
                // call is not reached.
                if (loader.timeoutFlag) {
                    loader.timeoutFlag = false;
                    return;
                }
                loader.loading = false;
                // Continuing the example, after a fails the list is [b, c], so b is removed and
                // loaded through LoaderSecondLoadCallback. Had the list been empty,
                // loadNextRewardedSolid would be called instead.
                if (ListUtils.isEmpty(loader.backupAdIds)) {
                    CenterManager.getInstance().loadNextRewardedSolid(loader.rewardedType);
                } else {
                    // Retry with the next ad id in the list.
                    Log.i("RewardedAd", "loadAd2.");
                    loader.adId = (String) loader.backupAdIds.remove(0);
                    RewardedAd.load(loader.context, loader.adId, AdRequestFactory.create(), new LoaderSecondLoadCallback(loader));
                }
                a_2.h(loadAdError, ErrorReporter.getInstance());
            }

            @Override
            public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                Helpers.logRewardedAd("loadAd1, onAdLoaded = ", rewardedAd, "RewardedAd");
                RewardedAdLoader loader = RewardedAdLoader.this;
                // The ad is kept in rewardedAd even when a timeout is flagged below.
                loader.rewardedAd = rewardedAd;
                rewardedAd.setFullScreenContentCallback(loader.fullScreenCallback);
                String mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                    C_2.g(C_2.f("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ", mediationAdapterClassName, ", id = "),
                            loader.adId);
                } else {
                    C_2.g(new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = "), loader.adId);
                }
                C_2.g(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(loader.timeoutFlag)
                        .append(",currentAdId="), loader.adId);
                // For a flagged result the flag is reset, but loading and loadTime stay as they
                // were and the listener is not told.
                if (loader.timeoutFlag) {
                    loader.timeoutFlag = false;
                    return;
                }
                loader.loading = false;
                loader.loadTime = Clock.now();
                loader.notifyAdLoaded();
            }
        });
    }

    public final void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (this.listener != null) {
            // The entity carries only rewardedType, not the ad id, unlike
            // RewardedAdManager.notifyAdLoaded.
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardedType(this.rewardedType);
            this.listener.onAdLoaded(adEntity);
        }
    }
}
