package com.vk.aivoicechat.ad;

/**
 * Each group carries a string key returned by getType(). The two VIP constants share a description
 * but map to different keys.
 */
public enum AdRewardedType {

    /**
     * A 组
     */
    GROUP_A("group_a"),
    /**
     * B 组
     */
    GROUP_B("group_b"),
    /**
     * C 组
     */
    GROUP_C("group_c"),
    /**
     * D 组
     */
    GROUP_D("group_d"),
    /**
     * 解锁 VIP 功能
     */
    UNLOCK_VIP_FEATURE("vip_feature"),
    /**
     * 解锁 VIP 功能
     */
    UNLOCK_VIP_FEATURE_D("vip_feature_d");

    private String type;

    AdRewardedType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
