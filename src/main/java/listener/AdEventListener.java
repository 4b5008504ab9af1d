/*
 * A successful load passes the entity that loaded, while close and reward events carry the lane's
 * rewardedType string.
 */
package listener;

import com.vt.lib.adcenter.entity.AdEntity;

/** Events of one rewarded-lane ad, from loading to closing. */
public interface AdEventListener {
    void onAdLoaded(AdEntity adEntity);

    void onAdFailedToLoad();

    void onAdOpened();

    void onAdShowed();

    void onAdClosed(String rewardedType);

    void onEarnedReward(int amount, String rewardedType);
}
