/*
 * Keeps one shared rewarded-ad slot that loads ads from a queue of ad IDs via the Mobile Ads SDK
 * and reports results to one AdEventListener. loadAd loads the first queued ID; if that fails, the
 * next ID is loaded once with RetryRewardedLoadCallbackSecond taking its result, and an empty
 * queue goes to CenterManager instead. Each loaded ad shares the RewardedFullScreenCallbackSecond
 * created in getInstance.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;

import java.util.ArrayList;

import ad.center.CenterManager;
import app.progress.Clock;
import logging.AdErrorReporter;
import listener.AdEventListener;
import app.dispatch.Helpers;
import report.ErrorReporter;
import request.AdRequestFactory;
import text.MessageBuilder;
import util.ListUtils;

public final class RewardedAdManagerSecond {
   public static RewardedAdManagerSecond instance;
   public String currentAdId;
   public Context context;
   public boolean isLoading;
   public long loadTime;
   public RewardedAd rewardedAd;
   /**
    * backupRewardedAd keeps a retry's ad and rewardedAd a first-attempt ad;
    * RewardedFullScreenCallbackSecond sets both to null on close or on a failed show.
    */
   public RewardedAd backupRewardedAd;
   public ArrayList loadedAdIds;
   public ArrayList pendingAdIds;
   public AdEventListener listener;
   /**
    * Set to true, it makes loadAd's callback discard one result and clear the flag, so one timeout
    * absorbs one late answer.
    */
   public boolean timedOut;
   public String rewardedType;
   public RewardedFullScreenCallbackSecond fullScreenCallback;

   /**
    * The method lock stops two first callers from each building an instance, and fields are set
    * before instance is assigned.
    */
   public static synchronized RewardedAdManagerSecond getInstance() {
      if (instance == null) {
         RewardedAdManagerSecond manager = new RewardedAdManagerSecond();
         manager.loadTime = 0L;
         manager.loadedAdIds = new ArrayList<>();
         manager.pendingAdIds = new ArrayList<>();
         manager.timedOut = false;
         manager.fullScreenCallback = new RewardedFullScreenCallbackSecond(manager);
         instance = manager;
      }
      return instance;
   }

   public final void loadAd() {
      Log.i("RewardedAd", "loadAd1.");
      // remove(0) takes the ID off the queue for good: pendingAdIds must hold at least one ID or
      // ArrayList throws IndexOutOfBoundsException.
      this.currentAdId = (String) this.pendingAdIds.remove(0);
      com.applovin.exoplayer2.C_2.g(new StringBuilder("admob rewarded start load currentAdId="), this.currentAdId);
      RewardedAd.load(this.context, this.currentAdId, AdRequestFactory.create(), new RewardedAdLoadCallback() {
         @Override
         public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
            RewardedAdManagerSecond manager = RewardedAdManagerSecond.this;
            AdErrorReporter.report(MessageBuilder.append(new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id="),
                  manager.currentAdId, ",error = ", loadAdError, "admob rewarded onAdFailedToLoad isTimeOut="), manager.timedOut, ",loadAdError=", loadAdError);
            // a result that arrives after the timeout is dropped
            if (manager.timedOut) {
               manager.timedOut = false;
               return;
            }
            // Only results that were not dropped get here, so a timed-out failure neither clears
            // isLoading nor triggers the retry.
            manager.isLoading = false;
            if (ListUtils.isEmpty(manager.pendingAdIds)) {
               CenterManager.getInstance().onRewardedIdsExhaustedSecond(manager.rewardedType);
            } else {
               Log.i("RewardedAd", "loadAd2.");
               // Example: queue [A, B, C] means A fails, B is loaded here, and if B fails too C
               // remains queued, since the retry callback loads nothing more.
               manager.currentAdId = (String) manager.pendingAdIds.remove(0);
               RewardedAd.load(manager.context, manager.currentAdId, AdRequestFactory.create(), new RetryRewardedLoadCallbackSecond(manager));
            }
            androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
         }

         @Override
         public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            Helpers.logRewardedAd("loadAd1, onAdLoaded = ", rewardedAd, "RewardedAd");
            RewardedAdManagerSecond manager = RewardedAdManagerSecond.this;
            manager.rewardedAd = rewardedAd;
            rewardedAd.setFullScreenContentCallback(manager.fullScreenCallback);
            String className = rewardedAd.getResponseInfo().getMediationAdapterClassName();
            if (!TextUtils.isEmpty(className)) {
               com.applovin.exoplayer2.C_2.g(com.applovin.exoplayer2.C_2.f("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                     className, ", id = "), manager.currentAdId);
            } else {
               com.applovin.exoplayer2.C_2.g(new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = "),
                     manager.currentAdId);
            }
            com.applovin.exoplayer2.C_2.g(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(manager.timedOut)
                  .append(",currentAdId="), manager.currentAdId);
            // The late ad was already stored and given the callback above; only clearing
            // isLoading, stamping loadTime and notifying are skipped.
            if (manager.timedOut) {
               manager.timedOut = false;
            } else {
               manager.isLoading = false;
               manager.loadTime = Clock.now();
               manager.notifyAdLoaded();
            }
         }
      });
   }

   /**
    * Called by both load paths; the entity carries rewardedType so the listener can tell the slots
    * apart, and no listener means no call.
    */
   public final void notifyAdLoaded() {
      Log.i("RewardedAd", "onAdLoaded.");
      if (this.listener != null) {
         AdEntity entity = new AdmobAdEntity();
         entity.setRewardedType(this.rewardedType);
         this.listener.onAdLoaded(entity);
      }
   }
}
