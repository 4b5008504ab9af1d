/*
 * A plain mutable bean: every field starts null, and each setter overwrites it with no check, so
 * an entity holds whatever the config parser or a rewarded lane set last.
 */
package com.vt.lib.adcenter.entity;

/**
 * One ad source of the config: its platform type string, ad unit id and optional placement. The
 * rewarded lanes tag a loaded entity with the lane type it was loaded for.
 */
public class AdEntity {
    private String type;
    private String adId;
    private String placement;
    /**
     * Stays null until a rewarded lane tags the entity at load time.
     */
    private String rewardedType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getRewardedType() {
        return rewardedType;
    }

    public void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }
}
