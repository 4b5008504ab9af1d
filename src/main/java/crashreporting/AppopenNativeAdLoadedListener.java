/*
 * Adapts the SDK's loaded-ad callback to a static handler: each delivered NativeAd is passed, with
 * the loader this listener was built with, to AppopenNativeAdLoader.handleNativeAdLoaded.
 */
package crashreporting;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;

/** Hands a loaded app-open native ad to its loader. */
public final class AppopenNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AppopenNativeAdLoader loader;

    public AppopenNativeAdLoadedListener(AppopenNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AppopenNativeAdLoader.handleNativeAdLoaded(loader, nativeAd);
    }
}
