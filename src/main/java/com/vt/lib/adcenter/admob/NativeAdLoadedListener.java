/*
 * Receives the NativeAd that AdMob delivers for a regular native request and hands it to
 * NativeAdLoader. The first ad is stored and the load is marked finished. After a timeout only the
 * flag is cleared. Otherwise the native ad listener gets the stored ad, the container turns black
 * or transparent, and the load listener receives the container.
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

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdLoader adLoader;

    public NativeAdLoadedListener(NativeAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd ad) {
        // Only the first ad is kept; later deliveries return here while an ad is stored.
        if (NativeAdLoader.getNativeAd(adLoader) != null) {
            return;
        }
        String adapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
        if (!TextUtils.isEmpty(adapterClassName)) {
            Logger.log("admob native adapter onAdLoaded getMediationAdapterClassName = " + adapterClassName + ", id = " + NativeAdLoader.getNativeAdIdOne(adLoader));
        } else {
            Logger.log("admob native adapter onAdLoaded getMediationAdapterClassName = null , id = " + NativeAdLoader.getNativeAdIdOne(adLoader));
        }
        // Stored before the timeout check, so a late ad still fills the slot and later ads are
        // refused.
        NativeAdLoader.setNativeAd(adLoader, ad);
        Logger.log("admob native " + "onAdLoaded isTimeOut=" + NativeAdLoader.isTimeOut(adLoader) + "," + "nativeAdIdOne=" + NativeAdLoader.getNativeAdIdOne(adLoader));
        Logger.log("admob native cache, onNativeAdLoaded success");
        NativeAdLoader.markLoadFinish(adLoader);//标识加载结束
        if (NativeAdLoader.isTimeOut(adLoader)) {//标识该广告已经是超时请求了，应该忽略了
            NativeAdLoader.resetTimeOut(adLoader);//将超时状态设置无效
            return;
        }
        try {
            if (NativeAdLoader.getNativeAdListener(adLoader) != null) {
                // The listener gets the stored ad, which at this point is the same object as the
                // ad parameter.
                NativeAdLoader.getNativeAdListener(adLoader).onNativeAdLoaded(NativeAdLoader.getNativeAd(adLoader));
            }
            if (adLoader.getAdContainer() != null) {
                View view = adLoader.getAdContainer();
                Context context = CenterManager.getInstance().mainActivity;
                view.setBackgroundColor(context != null ? context.getResources().getColor(R.color.black) : Color.TRANSPARENT);
            }
            if (adLoader.getLoadListener() != null) {
                adLoader.getLoadListener().onAdLoaded(adLoader.getAdContainer());
            }
        } catch (Exception ignored) {
            // A thrown exception marks the state FAILURE without clearing the stored ad.
            NativeAdLoader.setNativeAdLoadState(adLoader, AdConstants.NativeAdLoadState.FAILURE);
        }
    }
}
