/*
 * When run, creates an AdMob AdView for an AdaptiveBannerConfig, stores it on the config, and
 * starts one banner load sized by AdaptiveBannerConfig.getAdaptiveSize. A load failure or an
 * exception from loadAd hands the position to CenterManager.loadNextNativeAd so the next source is
 * tried. Both listener outcomes clear config.isLoading.
 */
package ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ad.center.CenterManager;
import app.progress.Logger;

public final class AdaptiveBannerLoader implements Runnable {
    public final AdaptiveBannerConfig config;
    public final Activity activity;

    public AdaptiveBannerLoader(AdaptiveBannerConfig config, Activity activity) {
        this.config = config;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Logger.log("AdaptiveBannersAd  loadAheadBannerAd  start");
        // Without an activity no view can be built, so the config is left untouched.
        if (activity == null) return;
        config.adView = new AdView(activity);
        config.adView.setAdUnitId(config.adUnitId);
        config.adView.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // This failure path passes a null container, unlike the two request-time fallbacks
                // below, which pass config.container.
                CenterManager.getInstance().loadNextNativeAd(config.positionId, null, null);

                Logger.log("AdaptiveBannersAd  loadAheadBannerAd  onAdFailedToLoad loadAdError=" + loadAdError.getMessage());
                if (config.isLoading) {
                    config.isLoading = false;
                }
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                Logger.log("AdaptiveBannersAd  loadAheadBannerAd  onAdLoaded");
                if (config.isLoading) {
                    config.isLoading = false;
                }
            }
        });
        // The size is computed from config.activity, not from this.activity. When that yields
        // null, the AdView stays on the config without a size and no load or fallback happens.
        AdSize adaptiveSize = AdaptiveBannerConfig.getAdaptiveSize(config);
        if (activity != null && adaptiveSize != null) {
            config.adView.setAdSize(adaptiveSize);
            AdRequest build = new AdRequest.Builder().build();
            if (null == build) {
                Logger.log("AdaptiveBannersAd  loadAheadBannerAd  adRequest is null");

                CenterManager.getInstance().loadNextNativeAd(config.positionId, config.container, null);

                return;
            }
            // Exceptions thrown synchronously by loadAd are treated like a load failure and go to
            // the next native source with the container.
            try {
                config.adView.loadAd(build);
            } catch (Exception e) {
                e.printStackTrace();

                Logger.log("AdaptiveBannersAd  loadAheadBannerAd  loadAd exception = " + e.getLocalizedMessage());
                CenterManager.getInstance().loadNextNativeAd(config.positionId, config.container, null);
            }
        }
    }
}
