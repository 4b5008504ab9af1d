/*
 * Clears the CenterManager singleton's rewarded listener when asked to drop it.
 */
package com.vk.aivoicechat

import ad.center.CenterManager

class AdCleanupCallback : CenterManager.RewardListener {
    override fun clearAdListener() {
        CenterManager.getInstance().rewardedListener = null
    }
}
