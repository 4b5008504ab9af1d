/*
 * Lazily created singleton holding the rewarded-ad state shared with its callbacks.
 * HolderSecondLoadCallback fills pendingAd and loadTime, HolderFullScreenCallback tracks showing
 * and clears the ads, and the reward listeners read listener and rewardedType. The fields are
 * public and written directly by those callbacks; only instance creation is synchronized.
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

public final class RewardedAdHolder {
    public static RewardedAdHolder instance;
    public Context context;
    public Activity activity;
    public RewardedAd rewardedAd;
    public RewardedAd pendingAd;
    public boolean loading;
    public boolean showing;
    public AdEventListener listener;
    public String adUnitId;
    public long loadTime;
    public ArrayList adIds;
    public ArrayList fallbackAdIds;
    public boolean timeoutFlag;
    public String rewardedType;
    public HolderFullScreenCallback fullScreenCallback;

    public static synchronized RewardedAdHolder getInstance() {
        if (instance == null) {
            RewardedAdHolder holder = new RewardedAdHolder();
            holder.loadTime = 0L;
            holder.adIds = new ArrayList();
            holder.fallbackAdIds = new ArrayList();
            holder.timeoutFlag = false;
            // Built once here and attached by HolderSecondLoadCallback to each ad it loads, so
            // every such ad reports back to this same holder.
            holder.fullScreenCallback = new HolderFullScreenCallback(holder);
            instance = holder;
        }
        return instance;
    }

    public final void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (this.listener != null) {
            // A fresh AdmobAdEntity carrying only rewardedType is built for each notification; no
            // entity is created when listener is null.
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardedType(this.rewardedType);
            this.listener.onAdLoaded(adEntity);
        }
    }
}
