/*
 * Process-wide state for one AppLovin MAX rewarded ad, shared with RewardedAdListenerC, which
 * clears loading and rewardedAd, resets timedOut and checks whether fallbackQueue is empty before
 * falling back.
 */
package ads.applovin;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;

import listener.AdEventListener;

public final class RewardedAdSessionC {
    public static RewardedAdSessionC instance;
    public ArrayList fallbackQueue;
    public String adUnitId;
    public Activity activity;
    public AdEventListener callback;
    public ArrayList requestQueue;
    public boolean loading;
    public MaxRewardedAd rewardedAd;
    public String rewardType;
    public boolean timedOut;

    /**
     * Created lazily under the class lock; the first call starts both queues as empty lists and
     * timedOut as false, and later calls return the same object.
     */
    public static synchronized RewardedAdSessionC getInstance() {
        RewardedAdSessionC instance = RewardedAdSessionC.instance;
        if (instance == null) {
            instance = new RewardedAdSessionC();
            instance.requestQueue = new ArrayList<>();
            instance.fallbackQueue = new ArrayList<>();
            instance.timedOut = false;
            RewardedAdSessionC.instance = instance;
        }
        return instance;
    }
}
