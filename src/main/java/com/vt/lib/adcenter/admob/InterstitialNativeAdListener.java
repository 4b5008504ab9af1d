/*
 * Turns AdMob ad-listener events for an interstitial native ad into updates on
 * InterstitialNativeAdLoader through its static helpers. A successful load only sets the state to
 * SUCCESS. A failure sets FAILURE, notifies the loader's load callback when one is set, logs the
 * error and marks the load finished. If the request had already timed out, the failure also clears
 * the timeout flag.
 */
package com.vt.lib.adcenter.admob;

import app.progress.Logger;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.utils.AdConstants;

public final class InterstitialNativeAdListener extends AdListener {
    public final InterstitialNativeAdLoader adLoader;

    public InterstitialNativeAdListener(InterstitialNativeAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        InterstitialNativeAdLoader.setNativeAdLoadState(adLoader, AdConstants.NativeAdLoadState.FAILURE);
        if (InterstitialNativeAdLoader.getLoadCallback(adLoader) != null) {
            InterstitialNativeAdLoader.getLoadCallback(adLoader).onLoadFailed();
        }
        Logger.log("admob interstitial native adapter onAdFailedToLoad getMediationAdapterClassName = null , id=" + InterstitialNativeAdLoader.getNativeAdIdOne(adLoader) + "," + "error = " + loadAdError.toString());
        Logger.log("admob interstitial native " + "onAdFailedToLoad isTimeOut=" + InterstitialNativeAdLoader.isTimeOut(adLoader) + "," + "loadAdError=" + loadAdError.toString());
        // markLoadFinish runs whether or not the request timed out, so the loader counts even a
        // late failure as finished.
        InterstitialNativeAdLoader.markLoadFinish(adLoader);//标识加载结束
        if (InterstitialNativeAdLoader.isTimeOut(adLoader)) {
            InterstitialNativeAdLoader.resetTimeOut(adLoader);//如果该广告已经是超时请求就忽略
            return;
        }
    }

    @Override
    public void onAdLoaded() {
        InterstitialNativeAdLoader.setNativeAdLoadState(adLoader, AdConstants.NativeAdLoadState.SUCCESS);
    }
}
