/*
 * Lazily created process-wide holder of two public lists that start empty and a key that starts
 * null. The holder has no logic beyond getInstance.
 */
package ads.applovin;

import java.util.ArrayList;

/**
 * State of the Rewarded lane (GROUP_A): the configured entities of the lane type, the ones not
 * tried yet, and the lane type.
 */
public final class RewardedLaneHolder {
    public static RewardedLaneHolder instance;
    public ArrayList sourceList = new ArrayList();
    public ArrayList workList = new ArrayList();
    public String key;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RewardedLaneHolder getInstance() {
        if (instance == null) {
            instance = new RewardedLaneHolder();
        }
        return instance;
    }
}
