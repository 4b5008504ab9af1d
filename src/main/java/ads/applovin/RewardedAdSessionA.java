/*
 * Single process-wide store for one AppLovin MAX rewarded ad: unit id, activity, callback, request
 * and fallback queues, the loaded ad, reward type, placement, and the loading, showing, timedOut
 * and rewardGranted flags.
 */
package ads.applovin;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;

import listener.AdEventListener;

public final class RewardedAdSessionA {
    public static RewardedAdSessionA instance;
    public ArrayList fallbackQueue;
    public String adUnitId;
    public Activity activity;
    public AdEventListener callback;
    public ArrayList requestQueue;
    public boolean loading;
    public boolean showing;
    public MaxRewardedAd rewardedAd;
    public String rewardType;
    public String placement;
    public boolean timedOut;
    public boolean rewardGranted;

    /**
     * Built lazily under the class lock; the first call starts both queues as empty lists and
     * timedOut as false, and every later call returns that same object.
     */
    public static synchronized RewardedAdSessionA getInstance() {
        RewardedAdSessionA instance = RewardedAdSessionA.instance;
        if (instance == null) {
            instance = new RewardedAdSessionA();
            instance.requestQueue = new ArrayList<>();
            instance.fallbackQueue = new ArrayList<>();
            instance.timedOut = false;
            RewardedAdSessionA.instance = instance;
        }
        return instance;
    }

}
