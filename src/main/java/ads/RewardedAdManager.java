/*
 * Lazily created singleton holding the state of the rewarded-ad flow driven by
 * ManagerFirstLoadCallback, ManagerSecondLoadCallback and ManagerFullScreenCallback. The first
 * callback writes rewardedAd and the second writes pendingAd, and both end in notifyAdLoaded. The
 * full-screen callback flips showing and empties both slots on close. adUnitId holds the id last
 * loaded and is rewritten when a fallback id is taken.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;

import java.util.ArrayList;

import listener.AdEventListener;

public final class RewardedAdManager {
    public static RewardedAdManager instance;
    public Activity activity;
    public RewardedAd rewardedAd;
    public RewardedAd pendingAd;
    public ManagerFullScreenCallback fullScreenCallback;
    public Context context;
    public ArrayList adIds;
    public ArrayList fallbackAdIds;
    public boolean loading;
    public long loadTime;
    public boolean timeoutFlag;
    public AdEventListener listener;
    public boolean showing;
    public String adUnitId;
    public String rewardedType;

    public static synchronized RewardedAdManager getInstance() {
        if (instance == null) {
            RewardedAdManager manager = new RewardedAdManager();
            manager.loadTime = 0L;
            manager.adIds = new ArrayList();
            manager.fallbackAdIds = new ArrayList();
            manager.timeoutFlag = false;
            manager.fullScreenCallback = new ManagerFullScreenCallback(manager);
            instance = manager;
        }
        return instance;
    }

    public final void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (this.listener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            // The id sent to the listener is adUnitId at notification time, so after a fallback
            // load it is the fallback id.
            adEntity.setAdId(this.adUnitId);
            adEntity.setRewardedType(this.rewardedType);
            this.listener.onAdLoaded(adEntity);
        }
    }
}
