/*
 * Routes the result of an app-open native ad load back to CenterManager. A failure asks the
 * singleton to load the next interstitial, and a success passes the stored host to
 * onAppOpenNativeLoaded. The loaded NativeAd itself is not forwarded.
 */
package ad.center;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;

public final class AppOpenNativeAdLoadListener implements AppopenNativeAdLoader.AppopenNativeLoadCallback {
    public final CenterManager host;

    public AppOpenNativeAdLoadListener(CenterManager centerManager) {
        this.host = centerManager;
    }

    @Override
    public final void onLoadFailed() {
        CenterManager.getInstance().loadNextInterstitialAd(true);
    }

    @Override
    public final void onLoadSuccess(NativeAd nativeAd) {
        CenterManager.onAppOpenNativeLoaded(this.host);
    }
}
