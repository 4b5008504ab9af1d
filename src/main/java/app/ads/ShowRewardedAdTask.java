/*
 * A cached ad entity is taken out of CenterManager's rewarded cache under the GROUP_A type and
 * handed to the manager singleton that matches its class. Each manager is checked for an ad
 * already showing and for a loaded ad before show is called. Taking the entry out of the cache
 * consumes it whether or not anything is shown. When nothing is cached, the run only asks
 * CenterManager to refresh and load that type, so a later run is needed to show it. Every path
 * ends by returning, and nothing is reported back to the caller.
 */
package app.ads;

import ad.center.CenterManager;

import app.progress.Logger;

import app.runtime.DeviceTracker;


import ads.AdmobInterstitialManager;
import ads.ManagerRewardListenerOne;
import ads.ManagerRewardListenerTwo;
import ads.RewardedAdManager;
import ads.RewardedInterstitialAdManager;

import ads.applovin.RewardedLaneHolder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.exoplayer2.C_2;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vk.aivoicechat.ad.AdRewardedType;
import com.vt.lib.adcenter.activity.RewardedPrepareActivity;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.entity.FacebookAdEntity;

import java.util.HashMap;


/**
 * Runs one of two jobs chosen by type. Type 0 runs facebook-core's model job; any other
 * value tries to show the cached rewarded ad of type GROUP_A.
 */
public final class ShowRewardedAdTask implements Runnable {
    /**
     * Picks the job in run: 0 selects the model job and every other value selects the ad path. It
     * is fixed at construction.
     */
    public final int type;
    public ShowRewardedAdTask(int i) {
        this.type = i;
    }
    @Override
    public final void run() {
        AdEntity adEntity;
        switch (this.type) {
            case 0:
                // facebook-core's model job: its model store, fetch and apply steps are private to
                // ModelManager, whose public enable() runs this same job.
                ModelManager.enable();
                return;
            default:
                CenterManager centerManager = CenterManager.getInstance();
                // The cache key is the string form of GROUP_A, so it must match the key the entity
                // was stored under.
                String type = AdRewardedType.GROUP_A.getType();
                centerManager.getClass();
                Logger.log("centermanager showRewardedAdWithType call: " + type);
                HashMap map = centerManager.rewardedCache;
                if (map.containsKey(type)) {
                    Logger.log("rewareded cache, exist rewardType = " + type);
                    // remove both reads and drops the entry, so the same cached entity cannot be
                    // handed out twice. An entry stored with a null value still reaches the reload
                    // path.
                    adEntity = (AdEntity) map.remove(type);
                } else {
                    adEntity = null;
                }
                if (adEntity == null) {
                    Logger.log("centermanager retryRewardedAdLoad: " + type);
                    // refreshRewardedList runs before loadRewardedAd for the same type, and this
                    // run then returns without showing, leaving the caller to retry later.
                    centerManager.refreshRewardedList(type);
                    centerManager.loadRewardedAd(type);
                    return;
                }
                // The instanceof checks are tried in this order and the first match decides the
                // manager. An entity of any other class falls to the final return and is dropped.
                if (adEntity instanceof AdmobAdEntity) {
                    Logger.log("centermanager  showRewardedAdWithType  admob AdmobAdEntity");
                    RewardedAdManager rewardedAdManager = RewardedAdManager.getInstance();
                    StringBuilder sb = new StringBuilder("RewardedAdManager showRewardedAd, isShowingAd = ");
                    DeviceTracker.appendFlag(sb, rewardedAdManager.showing);
                    // The showing flag blocks a second show while one is on screen. When it is
                    // set, the entity already taken from the cache is not put back.
                    if (rewardedAdManager.showing) {
                        return;
                    }
                    Logger.log("RewardedAdManager showRewardedAd, rewardedAd1 = " + rewardedAdManager.rewardedAd);
                    // rewardedAd is preferred over pendingAd. Each is shown on the manager's
                    // activity with its own listener class, built with argument 0, and when both
                    // are null nothing is shown.
                    if (rewardedAdManager.rewardedAd != null) {
                        CenterManager.getInstance().getClass();
                        rewardedAdManager.rewardedAd.show(rewardedAdManager.activity, new ManagerRewardListenerTwo(rewardedAdManager, 0));
                        return;
                    }
                    RewardedAd rewardedAd = rewardedAdManager.pendingAd;
                    if (rewardedAd != null) {
                        rewardedAd.show(rewardedAdManager.activity, new ManagerRewardListenerOne(rewardedAdManager, 0));
                        return;
                    }
                    return;
                }
                // A Facebook entity is consumed from the cache and nothing is shown for it.
                if (adEntity instanceof FacebookAdEntity) {
                    return;
                }
                if (adEntity instanceof AdmobInterstitialAdEntity) {
                    Logger.log("centermanager  showRewardedAdWithType  AdmobInterstitialAdEntity");
                    RewardedInterstitialAdManager rewardedInterstitialAdManager = RewardedInterstitialAdManager.getInstance();
                    StringBuilder sb2 = new StringBuilder("RewardedInterstitialAd showRewardedAd isShowingAd = ");
                    DeviceTracker.appendFlag(sb2, rewardedInterstitialAdManager.isShowing);
                    if (rewardedInterstitialAdManager.isShowing) {
                        return;
                    }
                    if (rewardedInterstitialAdManager.rewardedAd != null) {
                        try {
                            // When isAppOpenEnabled is set, the ad is not shown here:
                            // RewardedPrepareActivity is started on the manager's activity with
                            // DEFAULT_TYPE as its type extra. Otherwise showRewardedAd is called
                            // directly.
                            if (CenterManager.getInstance().isAppOpenEnabled) {
                                Activity activity = rewardedInterstitialAdManager.activity;
                                Intent intent = new Intent(activity, RewardedPrepareActivity.class);
                                intent.putExtra("type", RewardedPrepareActivity.DEFAULT_TYPE);
                                activity.startActivity(intent);
                                return;
                            }
                            rewardedInterstitialAdManager.showRewardedAd();
                            return;
                        } catch (Exception e) {
                            Logger.log("RewardedInterstitialAd  showRewardedAd  e =" + e.getLocalizedMessage());
                            e.printStackTrace();
                            return;
                        }
                    }
                    Logger.log("RewardedInterstitialAd  showRewardedAd  rewardedInterstitialAd is null");
                    return;
                }
                if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
                    Logger.log("centermanager  showRewardedAdWithType  AdmobNormalInterstitialAdEntity");
                    AdmobInterstitialManager admobInterstitialManager = AdmobInterstitialManager.getInstance();
                    StringBuilder sb3 = new StringBuilder("InterstitialAd show, interstitialAd = ");
                    sb3.append(admobInterstitialManager.interstitialAd);
                    Logger.log(sb3.toString());
                    Logger.log("InterstitialAd show, mainActivity = " + admobInterstitialManager.activity);
                    InterstitialAd interstitialAd = admobInterstitialManager.interstitialAd;
                    // Both the loaded interstitial and an activity to show it on are required; if
                    // either is missing, only a failure is logged.
                    if (interstitialAd == null || admobInterstitialManager.activity == null) {
                        Logger.log("admob interstitial show failed");
                        return;
                    } else {
                        interstitialAd.show(admobInterstitialManager.activity);
                        Logger.log("admob interstitial show success");
                        return;
                    }
                }
                if (adEntity instanceof ApplovinInterstitialAdEntity) {
                    Logger.log("centermanager  showRewardedAdWithType  ApplovinInterstitialAdEntity");
                    RewardedLaneHolder.getInstance().getClass();
                    Logger.log("applovin interstitial show failed");
                    return;
                }
                if (adEntity instanceof ApplovinRewardedAdEntity) {
                    Logger.log("centermanager  showRewardedAdWithType  ApplovinRewardedAdEntity");
                    ads.applovin.RewardedAdManager rewardedAdManager2 = ads.applovin.RewardedAdManager.getInstance();
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.i("RewardedAd",
                            new StringBuilder("showRewardedAd, isShowingAd = "), rewardedAdManager2.showing);
                    // Same guard as the AdMob path, using this AppLovin manager's own showing
                    // flag.
                    if (rewardedAdManager2.showing) {
                        return;
                    }
                    Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + rewardedAdManager2.rewardedAd);
                    MaxRewardedAd maxRewardedAd = rewardedAdManager2.rewardedAd;
                    // A MaxRewardedAd is shown only when it exists and reports isReady; otherwise
                    // the entity is dropped silently.
                    if (maxRewardedAd == null || !maxRewardedAd.isReady()) {
                        return;
                    }
                    // TextUtils.isEmpty treats both null and an empty string as no placement, so
                    // showAd is called without one. Any other value is passed as the placement.
                    if (TextUtils.isEmpty(rewardedAdManager2.placement)) {
                        rewardedAdManager2.rewardedAd.showAd();
                        Logger.log("applovin interstitial show placement is null");
                        return;
                    } else {
                        rewardedAdManager2.rewardedAd.showAd(rewardedAdManager2.placement);
                        C_2.g(new StringBuilder("applovin interstitial show placement = "), rewardedAdManager2.placement);
                        return;
                    }
                }
                return;
        }
    }
}
