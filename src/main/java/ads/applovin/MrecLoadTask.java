/*
 * Builds a 300x250 dp MREC view for the ad's unit id on the given activity and makes it the only
 * child of the container. It then starts the load, with MrecAd as listener, which decides later
 * whether the view becomes visible. Running as a Runnable lets the caller choose where it runs,
 * and Android requires views to be created and attached on the UI thread.
 */
package ads.applovin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import ad.center.CenterManager;
import app.progress.Logger;

public final class MrecLoadTask implements Runnable {
    public final MrecAd ad;
    public final Activity activity;
    public final LinearLayout container;

    public MrecLoadTask(MrecAd ad, Activity activity, LinearLayout container) {
        this.ad = ad;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void run() {
        com.applovin.exoplayer2.C_2.g(new StringBuilder("ApplovinMRECAd  loadMRECAd  start  adId = "), ad.adId);
        // Without an activity no view can be built, so the task returns with no fallback and no
        // listener call, and the caller hears nothing.
        if (activity == null) return;
        ad.adView = new MaxAdView(ad.adId, MaxAdFormat.MREC, activity);
        ad.adView.setListener(ad);
        int width = AppLovinSdkUtils.dpToPx(activity, 300);
        int initialHeight = AppLovinSdkUtils.dpToPx(activity, 250);
        ad.adView.setLayoutParams(new LinearLayout.LayoutParams(width, initialHeight));
        // Kept GONE until MrecAd.onAdLoaded shows it, so an empty or late slot takes no space.
        ad.adView.setVisibility(View.GONE);
        // Replaces whatever the container held before, such as an earlier ad view, so only this
        // view is shown.
        container.removeAllViews();
        container.addView(ad.adView);
        try {
            if (!TextUtils.isEmpty(ad.placement)) {
                ad.adView.setPlacement(ad.placement);
                Logger.log("ApplovinMRECAd loadMRECAd setPlacement = " + ad.placement);
            } else {
                Logger.log("ApplovinMRECAd loadMRECAd setPlacement is null");
            }
            ad.adView.loadAd();
        } catch (Exception e) {
            // If setPlacement or loadAd throws, the load counts as failed and is handed to the
            // next native source, the same step MrecAd.onAdLoadFailed takes.
            Logger.log("ApplovinMRECAd loadMRECAd Exception is " + e.getLocalizedMessage());
            if (container == null) {
                return;
            }
            // Fall back to the next native ad source
            CenterManager.getInstance().loadNextNativeAd(ad.tag, container, ad.callback);
        }
    }
}
