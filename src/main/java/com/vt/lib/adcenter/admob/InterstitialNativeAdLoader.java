/*
 * Loads one AdMob native ad for a single unit id and reports the result to an
 * InterstitialNativeLoadCallback and to the load listener inherited from BaseAdLoader.
 * loadNativeAd replays a cached ad, ignores calls while nativeAdLoadState is LOADING, or calls
 * startNativeLoad. startNativeLoad builds an AdLoader with muted video and hands this loader to
 * its two listeners. Storing the ad and changing the state happen through the static setNativeAd,
 * getNativeAd and state helpers, which take the loader as an argument.
 */
package com.vt.lib.adcenter.admob;

import ad.center.CenterManager;

import app.progress.Logger;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;

public class InterstitialNativeAdLoader extends BaseAdLoader {
    private NativeAd nativeAd;
    private AdConstants.NativeAdLoadState nativeAdLoadState;
    private String nativeAdIdOne;
    private int styleType = 0;
    private InterstitialNativeLoadCallback mInterstitialNativeLoadCallback;
    private boolean isTimeOut = false;
    private boolean isLoadFinish = false;

    public InterstitialNativeAdLoader(String nativeAdIdOne) {
        this.nativeAdIdOne = nativeAdIdOne;
        this.nativeAdLoadState = AdConstants.NativeAdLoadState.DEFAULT;
    }

    public static NativeAd getNativeAd(InterstitialNativeAdLoader loader) {
        return loader.nativeAd;
    }

    public static void setNativeAd(InterstitialNativeAdLoader loader, NativeAd nativeAd) {
        loader.nativeAd = nativeAd;
    }

    public static String getNativeAdIdOne(InterstitialNativeAdLoader loader) {
        return loader.nativeAdIdOne;
    }

    public static boolean isTimeOut(InterstitialNativeAdLoader loader) {
        return loader.isTimeOut;
    }

    public static void resetTimeOut(InterstitialNativeAdLoader loader) {
        loader.isTimeOut = false;
    }

    public static void markLoadFinish(InterstitialNativeAdLoader loader) {
        loader.isLoadFinish = true;
    }

    public static InterstitialNativeLoadCallback getLoadCallback(InterstitialNativeAdLoader loader) {
        return loader.mInterstitialNativeLoadCallback;
    }

    public static void setNativeAdLoadState(InterstitialNativeAdLoader loader, AdConstants.NativeAdLoadState nativeAdLoadState) {
        loader.nativeAdLoadState = nativeAdLoadState;
    }

    /**
     * The callback is stored before the checks, so a load already in flight reports to the newest
     * caller. With a cached ad, onLoadSuccess is called without the ad, which outside code can
     * reach only through the static getNativeAd.
     */
    public final void loadNativeAd(InterstitialNativeLoadCallback mInterstitialNativeLoadCallback) {
        try {
            this.mInterstitialNativeLoadCallback = mInterstitialNativeLoadCallback;
            if (nativeAd != null) {
                mInterstitialNativeLoadCallback.onLoadSuccess();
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
     * The timeout and finish flags are reset and the state is set to LOADING first, so calls made
     * during the request start nothing. An existing nativeAd is left in place.
     */
    public final void startNativeLoad() {
        isTimeOut = false;
        isLoadFinish = false;
        this.nativeAdLoadState = AdConstants.NativeAdLoadState.LOADING;
        if (nativeAd != null) {
            Logger.log("admob interstitial native clearNativeAd");
        }
        Logger.log("admob interstitial native onAdLoaded loadNativeAdOne");
        AdLoader.Builder builder;
        try {
            builder = new AdLoader.Builder(CenterManager.getInstance().application, this.nativeAdIdOne);
        } catch (Exception e) {
            // If the builder cannot be created, the load ends at once: the state becomes FAILURE,
            // onLoadFailed is called if a callback is set, the finish flag is raised and no
            // request is sent.
            nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
            if (mInterstitialNativeLoadCallback != null) {
                mInterstitialNativeLoadCallback.onLoadFailed();
            }
            isLoadFinish = true;
            if (isTimeOut) {
                isTimeOut = false;
            }
            return;
        }
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        // The AdLoader hands the loaded ad to the first listener and load events to the second;
        // both are constructed with this loader.
        builder.forNativeAd(new InterstitialNativeAdLoadedListener(InterstitialNativeAdLoader.this));
        builder.withAdListener(new InterstitialNativeAdListener(InterstitialNativeAdLoader.this));
        Logger.log("admob interstitial native start load nativeAdIdOne=" + nativeAdIdOne);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Neither method carries data; on success the ad is read from the loader.
     */
    public interface InterstitialNativeLoadCallback {
        void onLoadFailed();

        void onLoadSuccess();
    }

}
