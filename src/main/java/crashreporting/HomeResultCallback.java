package crashreporting;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.admob.NativeAdLoader;

import java.util.Map;

/**
 * Two roles, picked by target: for a HomeFragment, the result of its permission request (logged); for a
 * NativeAdLoader, the native ad loaded from its second id, handed to the loader.
 */
public final class HomeResultCallback implements ActivityResultCallback<Map<String, Boolean>>,
    NativeAd.OnNativeAdLoadedListener {
  public final Object target;

  public HomeResultCallback(Object target) {
    this.target = target;
  }

  @Override
  public void onActivityResult(Map<String, Boolean> result) {
    Log.d("HomeFragment", "permissions: " + result);
  }

  @Override
  public void onNativeAdLoaded(NativeAd nativeAd) {
    NativeAdLoader.handleNativeAdLoaded((NativeAdLoader) target, nativeAd);
  }
}
