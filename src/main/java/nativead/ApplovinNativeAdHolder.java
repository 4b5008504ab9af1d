/*
 * A holder that cannot be instantiated, carrying one nested interface that adds a height query to
 * the AppLovin native listener.
 */
package nativead;

import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader;

public final class ApplovinNativeAdHolder {
    private ApplovinNativeAdHolder() {
    }

    /** A native listener that sizes the MAX native view. */
    public interface LocalNativeAdListener extends ApplovinNativeAdLoader.NativeAdListener {
        int getAdHeight();
    }
}
