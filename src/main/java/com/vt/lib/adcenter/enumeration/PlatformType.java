/*
 * Each constant carries the lowercase config string that getValue returns, so parsed types match
 * on that string, not on the constant name.
 */
package com.vt.lib.adcenter.enumeration;

/** The "type" strings of the ad config entries. */
public enum PlatformType {
    ADMOB("admob"),
    FACEBOOK("facebook"),
    APPLOVIN("applovin"),
    ADMOB_BANNER("admob_banner"),
    APPLOVIN_BANNER("applovin_banner"),
    APPLOVIN_MREC("applovin_mrec"),
    OPENADS("openads"),
    OPENADS_NATIVE("openads_native"),
    ADMOB_INTERSTITIAL("admob_interstitial"),
    ADMOB_NORMAL_INTERSTITIAL("admob_normal_interstitial"),
    APPLOVIN_INTERSTITIAL("applovin_interstitial");

    /**
     * Differs from name() only in case, e.g. ADMOB_BANNER has the value "admob_banner".
     */
    private final String value;

    PlatformType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
