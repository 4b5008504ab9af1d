/*
 * One class implements both callback interfaces, and target decides which use is valid. The
 * permission path only logs the result map, while the ad path casts target to NativeAdLoader and
 * hands it the ad through the static handler, so an instance built with a fragment throws
 * ClassCastException if an ad reaches it.
 */
package crashreporting;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.admob.NativeAdLoader;

import java.util.Map;

import app.progress.Logger;

/**
 * Merged callback: the permission result of HomeFragment (target a fragment), and the native ad
 * of a NativeAdLoader's second id (target the loader).
 */
public final class HomeResultCallback implements ActivityResultCallback<Map<String, Boolean>>, NativeAd.OnNativeAdLoadedListener {
    public final Object target;

    public HomeResultCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        Logger.log("permissions result = " + result);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader.handleNativeAdLoaded((NativeAdLoader) target, nativeAd);
    }
}
