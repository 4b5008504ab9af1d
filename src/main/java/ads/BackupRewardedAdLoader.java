/*
 * Loads AdMob rewarded ads for one process-wide loader from a queue of ad unit ids, trying at most
 * two ids per loadAd call. loadAd takes the first id and starts a load. Its inline callback either
 * keeps the ad in rewardedAd and notifies the listener, or takes a second id and passes that load
 * to BackupRewardedFallbackLoadCallback, which fills fallbackRewardedAd. When the queue is empty
 * after the first failure, CenterManager.loadNextRewardedSpthree receives rewardedType. The
 * loading, lastLoadTime, timedOut and ad fields are shared with both callbacks and with
 * BackupRewardedFullScreenCallback.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.C_2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;

import java.util.ArrayList;

import ad.center.CenterManager;
import app.dispatch.Helpers;
import listener.AdEventListener;
import text.MessageBuilder;
import app.progress.Clock;
import logging.AdErrorReporter;
import request.AdRequestFactory;
import report.ErrorReporter;
import util.ListUtils;

public final class BackupRewardedAdLoader {

    /**
     * Passed to every RewardedAd.load call; this class never assigns it, so it must be set before
     * loadAd.
     */
    public Context context;
    /**
     * Within these classes this flag is only ever cleared: by an accepted load result, by a
     * fallback result, or by a dismissal.
     */
    public boolean loading;
    /**
     * Ad from the first id of a loadAd call. It is kept even when the result is then discarded
     * because timedOut was set.
     */
    public RewardedAd rewardedAd;
    public RewardedAd fallbackRewardedAd;
    /**
     * Clock.now() at the last accepted load; 0 until one succeeds.
     */
    public long lastLoadTime;
    public AdEventListener listener;
    public ArrayList idCache;
    /**
     * Ids are used from the front and each attempt removes one. With [A, B, C], a failed A uses B
     * and leaves [C] queued.
     */
    public ArrayList adIds;
    public String currentAdId;
    public String rewardedType;
    /**
     * One instance serves both stored ads, so closing either ad clears both.
     */
    public BackupRewardedFullScreenCallback fullScreenCallback;
    /**
     * When true, the next first-attempt result is discarded and the flag is reset.
     */
    public boolean timedOut;

    public static BackupRewardedAdLoader instance;

    /**
     * Creates the single loader lazily under the class lock. The full-screen callback is attached
     * before publishing, so callers never see it null.
     */
    public static synchronized BackupRewardedAdLoader getInstance() {
        if (instance == null) {
            BackupRewardedAdLoader rewardedAdLoader = new BackupRewardedAdLoader();
            rewardedAdLoader.lastLoadTime = 0L;
            rewardedAdLoader.idCache = new ArrayList();
            rewardedAdLoader.adIds = new ArrayList();
            rewardedAdLoader.timedOut = false;
            rewardedAdLoader.fullScreenCallback = new BackupRewardedFullScreenCallback(rewardedAdLoader);
            instance = rewardedAdLoader;
        }
        return instance;
    }

    /**
     * Precondition: adIds is non-empty, because remove(0) on an empty ArrayList throws
     * IndexOutOfBoundsException.
     */
    public final void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        String adId = (String) this.adIds.remove(0);
        this.currentAdId = adId;
        C_2.g(new StringBuilder("admob rewarded start load currentAdId="), this.currentAdId);
        RewardedAd.load(this.context, adId, AdRequestFactory.create(), new RewardedAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                StringBuilder builder = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
                // The failure is reported before the timeout check, so a late failure is still
                // logged.
                AdErrorReporter.report(MessageBuilder.append(builder, BackupRewardedAdLoader.this.currentAdId, ",error = ", loadAdError, "admob rewarded onAdFailedToLoad isTimeOut="), BackupRewardedAdLoader.this.timedOut, ",loadAdError=", loadAdError);
                // A failure that arrives after a timeout only resets the flag. loading, the second
                // attempt and the escalation are all skipped.
                if (BackupRewardedAdLoader.this.timedOut) {
                    BackupRewardedAdLoader.this.timedOut = false;
                    return;
                }
                BackupRewardedAdLoader.this.loading = false;
                if (!ListUtils.isEmpty(BackupRewardedAdLoader.this.adIds)) {
                    // Retry once with the next ad unit id
                    Log.i("RewardedAd", "loadAd2.");
                    BackupRewardedAdLoader rewardedAdLoader = BackupRewardedAdLoader.this;
                    rewardedAdLoader.currentAdId = (String) rewardedAdLoader.adIds.remove(0);
                    RewardedAd.load(BackupRewardedAdLoader.this.context, BackupRewardedAdLoader.this.currentAdId, AdRequestFactory.create(), new BackupRewardedFallbackLoadCallback(BackupRewardedAdLoader.this));
                } else {
                    // The queue is empty, so the type is handed to CenterManager. The listener is
                    // not told of the failure here.
                    CenterManager.getInstance().loadNextRewardedSpthree(BackupRewardedAdLoader.this.rewardedType);
                }
                androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
            }

            @Override
            public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                Helpers.logRewardedAd("loadAd1, onAdLoaded = ", rewardedAd, "RewardedAd");
                // Assigned before the timeout check, so a late ad still replaces rewardedAd even
                // though the listener is never notified.
                BackupRewardedAdLoader.this.rewardedAd = rewardedAd;
                // Routes show and dismiss events for this ad back into the loader's shared state.
                rewardedAd.setFullScreenContentCallback(BackupRewardedAdLoader.this.fullScreenCallback);
                String mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                if (TextUtils.isEmpty(mediationAdapterClassName)) {
                    C_2.g(new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = "), BackupRewardedAdLoader.this.currentAdId);
                } else {
                    C_2.g(C_2.f("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ", mediationAdapterClassName, ", id = "), BackupRewardedAdLoader.this.currentAdId);
                }
                C_2.g(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(BackupRewardedAdLoader.this.timedOut).append(",currentAdId="), BackupRewardedAdLoader.this.currentAdId);
                // A late success after a timeout resets the flag and skips loading, lastLoadTime
                // and the notification.
                if (BackupRewardedAdLoader.this.timedOut) {
                    BackupRewardedAdLoader.this.timedOut = false;
                    return;
                }
                BackupRewardedAdLoader.this.loading = false;
                BackupRewardedAdLoader.this.lastLoadTime = Clock.now();
                BackupRewardedAdLoader.this.notifyAdLoaded();
            }
        });
    }


    /**
     * Shared by the first-attempt and fallback paths. It sends a new AdmobAdEntity tagged with
     * rewardedType and does nothing without a listener.
     */
    public final void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (this.listener != null) {
            AdEntity admobAdEntity = new AdmobAdEntity();
            admobAdEntity.setRewardedType(this.rewardedType);
            this.listener.onAdLoaded(admobAdEntity);
        }
    }


}
