/*
 * Listens to AdMob load events for one NativeAdLoader and moves to a fallback when a load fails.
 * On failure it marks the loader FAILURE and loads the loader's second ID if there is one.
 * Otherwise it asks CenterManager for the next native ad with the same position, container and
 * load listener. It then marks the load finished and clears any timeout flag. On success it only
 * marks SUCCESS.
 */
package ads;

import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;

import ad.center.CenterManager;
import app.progress.Logger;

/**
 * 原生广告加载监听类
 */
public final class NativeAdListener extends AdListener {
    public final NativeAdLoader loader;

    public NativeAdListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        NativeAdLoader.setNativeAdLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);
        // The fallback is chosen before logging and before markLoadFinish, so it has already
        // started when the timeout flag is read.
        if (!TextUtils.isEmpty(NativeAdLoader.getNativeAdIdTwo(loader))) {
            loader.loadNativeAdTwo();
        } else {
            CenterManager.getInstance().loadNextNativeAd(loader.getAdPosition(), loader.getAdContainer(), loader.getLoadListener());
        }
        Logger.log("admob native adapter onAdFailedToLoad getMediationAdapterClassName = null , id=" + NativeAdLoader.getNativeAdIdOne(loader) + ",error = " + loadAdError.toString());
        Logger.log("admob native onAdFailedToLoad isTimeOut=" + NativeAdLoader.isTimeOut(loader) + ",loadAdError=" + loadAdError.toString());
        NativeAdLoader.markLoadFinish(loader);
        // The fallback has already begun by this point, so the timeout check only resets the flag.
        if (NativeAdLoader.isTimeOut(loader)) {
            NativeAdLoader.resetTimeOut(loader);
            return;
        }
    }

    @Override
    public void onAdLoaded() {
        // Only the load state is recorded here; no fallback or CenterManager call happens on
        // success.
        NativeAdLoader.setNativeAdLoadState(loader, AdConstants.NativeAdLoadState.SUCCESS);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }
}
