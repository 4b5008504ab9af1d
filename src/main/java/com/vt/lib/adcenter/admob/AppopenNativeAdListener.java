/*
 * Turns AdMob ad-listener events for an app-open native ad into updates on AppopenNativeAdLoader
 * through its static helpers. A successful load only sets the state to SUCCESS. A failure sets
 * FAILURE, notifies the loader's load callback when one is set, logs the error and marks the load
 * finished. If the request had already timed out, the failure also clears the timeout flag.
 */
package com.vt.lib.adcenter.admob;

import app.progress.Logger;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.utils.AdConstants;

public final class AppopenNativeAdListener extends AdListener {
    public final AppopenNativeAdLoader adLoader;

    public AppopenNativeAdListener(AppopenNativeAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // State is set to FAILURE before the callback runs, so the callback already sees the
        // failed state.
        AppopenNativeAdLoader.setNativeAdLoadState(adLoader, AdConstants.NativeAdLoadState.FAILURE);
        if (AppopenNativeAdLoader.getLoadCallback(adLoader) != null) {
            AppopenNativeAdLoader.getLoadCallback(adLoader).onLoadFailed();
        }
        Logger.log("admob native adapter onAdFailedToLoad getMediationAdapterClassName = null , id=" + AppopenNativeAdLoader.getNativeAdIdOne(adLoader) + "," + "error = " + loadAdError.toString());
        Logger.log("admob native " + "onAdFailedToLoad isTimeOut=" + AppopenNativeAdLoader.isTimeOut(adLoader) + "," + "loadAdError=" + loadAdError.toString());
        AppopenNativeAdLoader.markLoadFinish(adLoader);//标识加载结束
        if (AppopenNativeAdLoader.isTimeOut(adLoader)) {
            AppopenNativeAdLoader.resetTimeOut(adLoader);//如果该广告已经是超时请求就忽略
            return;
        }
    }

    @Override
    public void onAdLoaded() {
        AppopenNativeAdLoader.setNativeAdLoadState(adLoader, AdConstants.NativeAdLoadState.SUCCESS);
    }
}
