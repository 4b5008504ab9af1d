/*
 * Holds the state for one adaptive banner slot (host activity, target container, callback, unit
 * and position IDs, loading flag and the created AdView) and works out the anchored adaptive
 * banner size for the current orientation from the container's width.
 */
package ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vt.lib.adcenter.entity.AdData;

import ad.center.CenterManager;

public final class AdaptiveBannerConfig extends AdData {
    public Activity activity;
    public LinearLayout container;
    public CenterManager.NativeAdCallback listener;
    public boolean isLoading;
    public String adUnitId;
    public String positionId;
    public AdView adView;


    /**
     * Returns null when the config has no activity. Otherwise it converts a pixel width into dp,
     * because the AdSize factory takes dp.
     */
    public static AdSize getAdaptiveSize(AdaptiveBannerConfig config) {
        Activity activity = config.activity;
        if (activity == null) return null;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        View view = config.container;
        float f = 0.0f;
        if (view != null) {
            f = (float) view.getWidth();
        }
        // A missing container, or one not laid out yet (width 0), falls back to the full screen
        // width. For example, 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
        if (f == 0.0f) {
            f = (float) displayMetrics.widthPixels;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (f / density));
    }
}
