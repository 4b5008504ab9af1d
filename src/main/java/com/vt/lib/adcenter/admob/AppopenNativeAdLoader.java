/*
 * Loads and caches one AdMob native ad for a single unit id and reports it to an
 * AppopenNativeLoadCallback and to the load listener and container inherited from BaseAdLoader.
 * loadNativeAd replays a cached ad, does nothing while nativeAdLoadState is LOADING, or calls
 * startNativeLoad. startNativeLoad marks the state LOADING and starts an AdLoader whose two
 * listeners are given this loader. The static helpers take the loader as an argument so outside
 * code can read and change its fields. handleNativeAdLoaded stores the first ad that arrives and
 * forwards it unless isTimeOut is true.
 */
package com.vt.lib.adcenter.admob;

import crashreporting.AppopenNativeAdLoadedListener;

import ad.center.CenterManager;

import app.progress.Logger;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.applovin.exoplayer2.C_2;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vt.lib.adcenter.R;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;

public class AppopenNativeAdLoader extends BaseAdLoader {
    private NativeAd nativeAd;
    private AdConstants.NativeAdLoadState nativeAdLoadState;
    private String nativeAdIdOne;
    private int styleType = 0;
    private AppopenNativeLoadCallback mAppopenNativeLoadCallback;
    private boolean isTimeOut = false;
    private boolean isLoadFinish = false;

    public AppopenNativeAdLoader(String nativeAdIdOne) {
        this.nativeAdIdOne = nativeAdIdOne;
        this.nativeAdLoadState = AdConstants.NativeAdLoadState.DEFAULT;
    }

    /**
     * Only the first ad is kept: once nativeAd is set, later ads passed here are dropped without
     * any callback.
     */
    public static void handleNativeAdLoaded(AppopenNativeAdLoader loader, NativeAd nativeAd) {
        if (loader.nativeAd == null) {
            String mediationAdapterClassName = nativeAd.getResponseInfo().getMediationAdapterClassName();
            if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                C_2.g(C_2.f("admob native adapter onAdLoaded getMediationAdapterClassName = ",
                        mediationAdapterClassName, ", id = "), loader.nativeAdIdOne);
            } else {
                C_2.g(new StringBuilder("admob native adapter onAdLoaded getMediationAdapterClassName = null , id = "),
                        loader.nativeAdIdOne);
            }
            loader.nativeAd = nativeAd;
            Logger.log("admob native onAdLoaded isTimeOut=" + loader.isTimeOut + ",nativeAdIdOne=" + loader.nativeAdIdOne);
            Logger.log("admob native cache, onNativeAdLoaded success");
            // isLoadFinish is raised before the timeout check, so it is true whether or not the ad
            // is forwarded.
            loader.isLoadFinish = true;
            if (loader.isTimeOut) {
                // the load already timed out, so the result is only cached
                loader.isTimeOut = false;
            } else {
                try {
                    if (loader.mAppopenNativeLoadCallback != null) {
                        loader.mAppopenNativeLoadCallback.onLoadSuccess(nativeAd);
                    }
                    // The container background is set before onAdLoaded, so the listener receives
                    // a container that is already painted.
                    if (loader.getAdContainer() != null) {
                        View view = loader.getAdContainer();
                        Context context = CenterManager.getInstance().context;
                        // When no context is available, the background is transparent.
                        view.setBackgroundColor(context != null ? context.getResources().getColor(R.color.white) : Color.TRANSPARENT);
                    }
                    if (loader.getLoadListener() != null) {
                        loader.getLoadListener().onAdLoaded(loader.getAdContainer());
                    }
                } catch (Exception e) {
                    // A throwing callback marks the state FAILURE, but the ad stays in nativeAd,
                    // so the next loadNativeAd replays it instead of reloading.
                    loader.nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
                }
            }
        }
    }

    public static void setNativeAdLoadState(AppopenNativeAdLoader loader, AdConstants.NativeAdLoadState nativeAdLoadState) {
        loader.nativeAdLoadState = nativeAdLoadState;
    }

    public static AppopenNativeLoadCallback getLoadCallback(AppopenNativeAdLoader loader) {
        return loader.mAppopenNativeLoadCallback;
    }

    public static String getNativeAdIdOne(AppopenNativeAdLoader loader) {
        return loader.nativeAdIdOne;
    }

    public static boolean isTimeOut(AppopenNativeAdLoader loader) {
        return loader.isTimeOut;
    }

    public static void resetTimeOut(AppopenNativeAdLoader loader) {
        loader.isTimeOut = false;
    }

    public static void markLoadFinish(AppopenNativeAdLoader loader) {
        loader.isLoadFinish = true;
    }

    /**
     * The callback is stored before the checks, so an ad still loading from an earlier call
     * reaches the newest callback. A cached ad is replayed at once without a new request.
     */
    public final void loadNativeAd(AppopenNativeLoadCallback mAppopenNativeLoadCallback) {
        try {
            this.mAppopenNativeLoadCallback = mAppopenNativeLoadCallback;
            if (nativeAd != null) {
                // Any exception thrown from the callbacks falls to the empty catch below and is
                // dropped.
                mAppopenNativeLoadCallback.onLoadSuccess(nativeAd);
                if (getLoadListener() != null) {
                    getLoadListener().onAdLoaded(getAdContainer());
                }
            } else if (AdConstants.NativeAdLoadState.LOADING == nativeAdLoadState) {

                // ad is loading
            } else {
                startNativeLoad();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Both flags are reset and the state is set to LOADING before any request, so a loadNativeAd
     * call made during the load starts nothing.
     */
    public final void startNativeLoad() {
        isTimeOut = false;
        isLoadFinish = false;
        this.nativeAdLoadState = AdConstants.NativeAdLoadState.LOADING;
        if (nativeAd != null) {
            Logger.log("admob native clearNativeAd");
        }
        Logger.log("admob native onAdLoaded loadNativeAdOne");
        AdLoader.Builder builder;
        try {
            // If building the AdLoader throws, the load ends at once: the state becomes FAILURE,
            // the callback gets onLoadFailed and no request is sent.
            builder = new AdLoader.Builder(CenterManager.getInstance().application, this.nativeAdIdOne);
        } catch (Exception e) {
            nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
            if (mAppopenNativeLoadCallback != null) {
                mAppopenNativeLoadCallback.onLoadFailed();
            }
            isLoadFinish = true;
            if (isTimeOut) {
                isTimeOut = false;
            }
            return;
        }

        // Video assets in the ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        // Both listeners are constructed with this loader. The AdLoader delivers the loaded ad to
        // the first and load events to the second.
        builder.forNativeAd(new AppopenNativeAdLoadedListener(AppopenNativeAdLoader.this));
        builder.withAdListener(new AppopenNativeAdListener(AppopenNativeAdLoader.this));
        Logger.log("admob native start load nativeAdIdOne=" + nativeAdIdOne);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The caller of loadNativeAd implements this. onLoadSuccess receives the ad itself, whether it
     * is fresh or cached.
     */
    public interface AppopenNativeLoadCallback {
        void onLoadFailed();

        void onLoadSuccess(NativeAd nativeAd);
    }

}
