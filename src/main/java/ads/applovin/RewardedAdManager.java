/*
 * Holds the shared state for rewarded loads: the reward type and ad id of the current source, the
 * list of pending sources, the callback, and the loading, showing and timedOut flags.
 * RewardedAdListener updates these as MAX reports events. getInstance creates the single instance
 * on first use with empty lists, and notifyLoaded builds the entity the caller receives after a
 * successful load.
 */
package ads.applovin;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;

import java.util.ArrayList;

import listener.AdEventListener;

public final class RewardedAdManager {

    public static RewardedAdManager instance;

    public Activity activity;

    public String rewardedType;
    public String adId;
    public ArrayList entries;
    public AdEventListener callback;

    public ArrayList pending;
    public String placement;
    public boolean loading;
    public boolean showing;
    public boolean timedOut;
    public MaxRewardedAd rewardedAd;

    /**
     * synchronized, so two threads calling it at the same time cannot create two instances. The
     * lists start empty rather than null.
     */
    public static synchronized RewardedAdManager getInstance() {
        if (instance == null) {
            RewardedAdManager manager = new RewardedAdManager();
            manager.entries = new ArrayList<>();
            manager.pending = new ArrayList<>();
            manager.timedOut = false;
            instance = manager;
        }
        return instance;
    }

    /**
     * RewardedAdListener calls this only for a load that arrives in time. The entity takes adId
     * and rewardedType as they stand at that moment, so they must describe the source that just
     * loaded.
     */
    public final void notifyLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (callback != null) {
            AdEntity adEntity = new ApplovinRewardedAdEntity();
            adEntity.setAdId(adId);
            adEntity.setRewardedType(rewardedType);
            callback.onAdLoaded(adEntity);
        }
    }

}
