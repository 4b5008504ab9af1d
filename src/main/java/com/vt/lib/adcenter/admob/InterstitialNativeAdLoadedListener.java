/*
 * Receives the NativeAd that AdMob delivers for an interstitial native request and hands it to
 * InterstitialNativeAdLoader. The first ad is stored and the load is marked finished. If the
 * request had timed out, the timeout flag is cleared and nothing else happens. Otherwise the load
 * callback, the container background and the load listener are updated, in that order.
 */
package com.vt.lib.adcenter.admob;

import ad.center.CenterManager;

import app.progress.Logger;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.R;
import com.vt.lib.adcenter.utils.AdConstants;

public final class InterstitialNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final InterstitialNativeAdLoader adLoader;

    public InterstitialNativeAdLoadedListener(InterstitialNativeAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd ad) {
        // While the loader already holds an ad, any further ad is ignored, so only the first one
        // delivered is kept.
        if (InterstitialNativeAdLoader.getNativeAd(adLoader) != null) {
            return;
        }
        String adapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
        if (!TextUtils.isEmpty(adapterClassName)) {
            Logger.log("admob interstitial native adapter onAdLoaded getMediationAdapterClassName = " + adapterClassName + ", id = " + InterstitialNativeAdLoader.getNativeAdIdOne(adLoader));
        } else {
            Logger.log("admob interstitial native adapter onAdLoaded getMediationAdapterClassName = null , id = " + InterstitialNativeAdLoader.getNativeAdIdOne(adLoader));
        }
        // The ad is stored before the timeout check, so even a timed-out ad occupies the slot and
        // blocks later ones through the check above.
        InterstitialNativeAdLoader.setNativeAd(adLoader, ad);
        Logger.log("admob interstitial native " + "onAdLoaded isTimeOut=" + InterstitialNativeAdLoader.isTimeOut(adLoader) + "," + "nativeAdIdOne=" + InterstitialNativeAdLoader.getNativeAdIdOne(adLoader));
        Logger.log("admob interstitial native cache, onNativeAdLoaded success");
        InterstitialNativeAdLoader.markLoadFinish(adLoader);//标识加载结束
        if (InterstitialNativeAdLoader.isTimeOut(adLoader)) {//标识该广告已经是超时请求了，应该忽略了
            InterstitialNativeAdLoader.resetTimeOut(adLoader);//将超时状态设置无效
            return;
        }
        try {
            if (InterstitialNativeAdLoader.getLoadCallback(adLoader) != null) {
                InterstitialNativeAdLoader.getLoadCallback(adLoader).onLoadSuccess();
            }
            if (adLoader.getAdContainer() != null) {
                View view = adLoader.getAdContainer();
                Context context = CenterManager.getInstance().mainActivity;
                // Black from resources when a main activity is available, otherwise transparent.
                view.setBackgroundColor(context != null ? context.getResources().getColor(R.color.black) : Color.TRANSPARENT);
            }
            if (adLoader.getLoadListener() != null) {
                adLoader.getLoadListener().onAdLoaded(adLoader.getAdContainer());
            }
        } catch (Exception ignored) {
            // Any exception here sets the state to FAILURE, but the ad stays stored and callbacks
            // that already ran are not undone.
            InterstitialNativeAdLoader.setNativeAdLoadState(adLoader, AdConstants.NativeAdLoadState.FAILURE);
        }
    }
}
