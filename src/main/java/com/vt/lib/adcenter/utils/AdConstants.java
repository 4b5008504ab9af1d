/*
 * Holds only the native-load state enum; the private constructor blocks instances.
 */
package com.vt.lib.adcenter.utils;

public final class AdConstants {
    private AdConstants() {
    }

    public enum NativeAdLoadState {
        DEFAULT, LOADING, SUCCESS, FAILURE
    }
}
