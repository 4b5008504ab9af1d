/*
 * Shared state for one AppLovin MAX rewarded ad slot, held as a lazily created singleton.
 * RewardedAdListenerDelta reads and resets its loading, timedOut and rewardedAd fields.
 */
package ads.applovin;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import listener.AdEventListener;

import java.util.ArrayList;

public final class RewardedAdDelta {

    public static RewardedAdDelta instance;

    /**
     * Synchronized so concurrent first calls create only one instance. Both lists start empty and
     * timedOut starts false.
     */
    public static synchronized RewardedAdDelta getInstance() {
        if (instance == null) {
            instance = new RewardedAdDelta();
            instance.requestQueue = new ArrayList<>();
            instance.fallbackQueue = new ArrayList<>();
            instance.timedOut = false;
        }
        return instance;
    }

    public AdEventListener callback;

    public ArrayList requestQueue;
    public ArrayList fallbackQueue;
    public String adUnitId;
    public String rewardedType;

    public MaxRewardedAd rewardedAd;
    public boolean loading;

    public boolean timedOut;

    public Activity activity;


}
