// Stand-in for AdMob's NativeAd (play-services-ads is not served): a plain ad with no assets.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.ResponseInfo;

/**
 * No assets here; AdMob's NativeAd is abstract.
 */
public class NativeAd {
    public NativeAd() {
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
