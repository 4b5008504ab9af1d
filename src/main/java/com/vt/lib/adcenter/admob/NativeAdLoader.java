/*
 * Loads an AdMob native ad through a waterfall. nativeAdIdOne is tried first; if building its
 * request throws, nativeAdIdTwo is tried when it is non-empty, and otherwise
 * CenterManager.loadNextNativeAd. A failed nativeAdIdTwo load also passes to CenterManager.
 * Requests start only while a NativeAdListener is set: requestNativeAd replays a cached ad, waits
 * while nativeAdLoadState is LOADING, or starts loadNativeAdOne. The static handleNativeAdLoaded
 * stores and forwards only the first ad, and the other static helpers let outside code read and
 * change the loader's fields.
 */
package com.vt.lib.adcenter.admob;

import ad.center.CenterManager;

import app.progress.Logger;

import crashreporting.HomeResultCallback;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;

public class NativeAdLoader extends BaseAdLoader {
    private NativeAd nativeAd;
    private AdConstants.NativeAdLoadState nativeAdLoadState;
    private String nativeAdIdOne;
    private String nativeAdIdTwo;
    private NativeAdListener nativeAdListener;
    private int styleType = 0;
    private boolean isTimeOut = false;
    private boolean isLoadFinish = false;

    public NativeAdLoader(String nativeAdIdOne) {
        this.nativeAdIdOne = nativeAdIdOne;
        this.nativeAdLoadState = AdConstants.NativeAdLoadState.DEFAULT;
    }

    /**
     * Any ad after the first is ignored. Callback exceptions are swallowed, and the ad stays
     * cached either way.
     */
    public static void handleNativeAdLoaded(NativeAdLoader loader, NativeAd nativeAd) {
        if (loader.nativeAd == null) {
            loader.nativeAd = nativeAd;
            try {
                if (loader.nativeAdListener != null) {
                    loader.nativeAdListener.onNativeAdLoaded(nativeAd);
                }
                if (loader.getLoadListener() != null) {
                    loader.getLoadListener().onAdLoaded(loader.getAdContainer());
                }
            } catch (Exception e) {
            }
        }
    }

    public static NativeAd getNativeAd(NativeAdLoader loader) {
        return loader.nativeAd;
    }

    public static void setNativeAd(NativeAdLoader loader, NativeAd nativeAd) {
        loader.nativeAd = nativeAd;
    }

    public static String getNativeAdIdOne(NativeAdLoader loader) {
        return loader.nativeAdIdOne;
    }

    public static boolean isTimeOut(NativeAdLoader loader) {
        return loader.isTimeOut;
    }

    public static void resetTimeOut(NativeAdLoader loader) {
        loader.isTimeOut = false;
    }

    public static void markLoadFinish(NativeAdLoader loader) {
        loader.isLoadFinish = true;
    }

    public static NativeAdListener getNativeAdListener(NativeAdLoader loader) {
        return loader.nativeAdListener;
    }

    public static void setNativeAdLoadState(NativeAdLoader loader, AdConstants.NativeAdLoadState nativeAdLoadState) {
        loader.nativeAdLoadState = nativeAdLoadState;
    }

    public static String getNativeAdIdTwo(NativeAdLoader loader) {
        return loader.nativeAdIdTwo;
    }

    public final void setNativeAdListener(NativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    public final void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * With no listener set, requestNativeAd does nothing at all, though handleNativeAdLoaded still
     * caches an ad that arrives later.
     */
    public final void clearNativeAdListener() {
        nativeAdListener = null;
    }

    public final String getNativeAdIdOne() {
        return nativeAdIdOne;
    }

    public final int getStyleType() {
        return styleType;
    }

    /**
     * Without a listener the method returns with no request and no replay. A cached ad is replayed
     * to the listener and the load listener without reloading.
     */
    public final void requestNativeAd() {
        try {
            if (nativeAdListener != null) {
                if (nativeAd != null) {
                    nativeAdListener.onNativeAdLoaded(nativeAd);
                    if (getLoadListener() != null) {
                        getLoadListener().onAdLoaded(getAdContainer());
                    }
                } else if (AdConstants.NativeAdLoadState.LOADING == nativeAdLoadState) {

                    // ad is loading
                } else {
                    // The loader holds no ad and no load is running, e.g. the state is DEFAULT or
                    // FAILURE, so a fresh load starts from the first id.
                    loadNativeAdOne();

                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The timeout and finish flags are reset and the state is set to LOADING before the request,
     * so requestNativeAd calls made during it do nothing.
     */
    public final void loadNativeAdOne() {
        isTimeOut = false;
        isLoadFinish = false;
        this.nativeAdLoadState = AdConstants.NativeAdLoadState.LOADING;
        if (nativeAd != null) {
            Logger.log("admob native clearNativeAd");
        }
        Logger.log("admob native onAdLoaded loadNativeAdOne");
        AdLoader.Builder builder;
        try {
            builder = new AdLoader.Builder(CenterManager.getInstance().application, this.nativeAdIdOne);
        } catch (Exception e) {
            // When the builder for id one throws, the chain moves on at once. It tries id two if
            // that is set, and otherwise the next source from CenterManager with the same
            // position, container and load listener.
            nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
            if (!TextUtils.isEmpty(nativeAdIdTwo)) {
                loadNativeAdTwo();
            } else {
                CenterManager.getInstance().loadNextNativeAd(getAdPosition(), getAdContainer(), getLoadListener());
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

        // The first listener receives the loaded ad and the second, from the ads package, receives
        // load events; both are built with this loader.
        builder.forNativeAd(new NativeAdLoadedListener(NativeAdLoader.this));
        builder.withAdListener(new ads.NativeAdListener(NativeAdLoader.this));
        Logger.log("admob native start load nativeAdIdOne=" + nativeAdIdOne);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * This is the second step of the waterfall, for nativeAdIdTwo. The ad goes to
     * HomeResultCallback, built with this loader, while the anonymous AdListener only tracks the
     * state and hands the slot to CenterManager on failure.
     */
    public final void loadNativeAdTwo() {
        Logger.log("admob native onAdLoaded loadNativeAdTwo");

        AdLoader.Builder builder = new AdLoader.Builder(CenterManager.getInstance().application, nativeAdIdTwo);

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        builder.forNativeAd(new HomeResultCallback(NativeAdLoader.this));
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // For id two, SUCCESS is set here, when AdMob reports the load, not in
                // handleNativeAdLoaded.
                nativeAdLoadState = AdConstants.NativeAdLoadState.SUCCESS;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
                // With both ids failed, the request passes to CenterManager's next source.
                CenterManager.getInstance().loadNextNativeAd(getAdPosition(), getAdContainer(), getLoadListener());
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * As a waterfall step the ad is requested with a listener, so requestNativeAd does not skip it;
     * the app has no native ad renderer, so the listener only logs the ad.
     */
    @Override
    public void loadAd(Activity activity) {
        if (nativeAdListener == null) {
            setNativeAdListener(ad -> Logger.log("admob native ad ready, id=" + nativeAdIdOne));
        }
        requestNativeAd();
    }

    /**
     * Receives the first ad the loader caches, or the cached ad again on a repeat request.
     */
    public interface NativeAdListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

}
