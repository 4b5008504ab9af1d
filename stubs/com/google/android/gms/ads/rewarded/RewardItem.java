// Stand-in for AdMob's RewardItem (play-services-ads is not served).
package com.google.android.gms.ads.rewarded;

/**
 * A class here, without getType.
 */
public class RewardItem {
    private final int amount;

    public RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
