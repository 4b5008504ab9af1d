package ad.center;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;

public final class AppOpenAdLoadListener implements AppopenNativeAdLoader.AppopenNativeLoadCallback {
    public final /* synthetic */ CenterManager host;

    public /* synthetic */ AppOpenAdLoadListener(CenterManager centerManager) {
        this.host = centerManager;
    }

    @Override
    public final void onLoadFailed() {
        // The fallback goes through the singleton rather than the stored host.
        CenterManager.getInstance().loadNextInterstitialAd(true);
    }

    @Override
    public final void onLoadSuccess(NativeAd nativeAd) {
        // Success is reported on the host given at construction.
        CenterManager.onAppOpenNativeLoaded(this.host);
    }
}
