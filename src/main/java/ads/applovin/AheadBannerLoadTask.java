/*
 * Preloads an AppLovin MAX banner for a BannerAd without adding it to any container. It builds a
 * MaxAdView from the banner's adId and registers an inline listener that only logs and clears the
 * banner's timeOut flag. It then sizes the view to full width and a dimension-resource height,
 * applies the placement if there is one, and calls loadAd. A load failure, whether reported by the
 * SDK or thrown during setup, asks CenterManager for the next native ad for the banner's slotId,
 * with no container and no callback.
 */
package ads.applovin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.vt.lib.adcenter.R;

import ad.center.CenterManager;
import app.progress.Logger;

public final class AheadBannerLoadTask implements Runnable {
    public final Activity activity;
    public final BannerAd banner;

    public AheadBannerLoadTask(BannerAd bannerAd, Activity activity) {
        this.banner = bannerAd;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Context context;
        Logger.log("ApplovinBannersAd  loadAheadBannerAd  start");

        context = this.activity;
        // A null activity makes the task a no-op: no view is created and no fallback is requested.
        if (context != null) {

            BannerAd bannerAd = this.banner;
            // Overwrites bannerAd.adView, so anything that reads that field afterwards sees this
            // preloaded view.
            bannerAd.adView = new MaxAdView(bannerAd.adId, context);
            // The listener is an anonymous class rather than the BannerAd itself, so BannerAd's
            // own callbacks do not fire for this preload. Those callbacks are the ones that call
            // the container callback and make the view visible.
            bannerAd.adView.setListener(new MaxAdViewAdListener() {

                @Override
                public final void onAdLoaded(MaxAd maxad) {

                    String networkName = maxad.getNetworkName();
                    if (!TextUtils.isEmpty(networkName)) {
                        Logger.log((new StringBuilder()).append("ApplovinBannersAd adapter onAdLoaded getNetworkName = ").append(networkName).append(", id = ").append(banner.adId).toString());
                    } else {
                        Logger.log((new StringBuilder()).append("ApplovinBannersAd adapter onAdLoaded getNetworkName = null , id = ").append(banner.adId).toString());
                    }

                    Logger.log("ApplovinBannersAd  loadAheadBannerAd  onAdLoaded");

                    // Resets the shared timeOut flag once the load settles; on success nothing
                    // else happens, and the loaded view stays on the BannerAd.
                    if (banner.timeOut) {
                        banner.timeOut = false;
                    }
                    return;
                }

                @Override
                public final void onAdLoadFailed(String s, MaxError maxerror) {

                    int code = maxerror.getCode();
                    String message = maxerror.getMessage();
                    Logger.log((new StringBuilder()).append("ApplovinBannersAd  loadAheadBannerAd  onAdFailedToLoad loadAdError  code=").append(code).append(", msg = ").append(message).append(",isTimeOut=").append(banner.timeOut).toString());

                    Logger.log((new StringBuilder()).append("ApplovinBannersAd adapter onAdLoadFailed id=").append(banner.adId).append(",error = ").append(maxerror.toString()).toString());

                    // The fallback passes a null container and callback, because this preloaded
                    // view was never attached to a layout.
                    CenterManager.getInstance().loadNextNativeAd(banner.slotId, null, null);

                    if (banner.timeOut) {
                        banner.timeOut = false;
                    }
                }

                // Hide, click, display, collapse and expand events are all ignored for a preloaded
                // banner.
                @Override
                public final void onAdHidden(MaxAd maxad) {
                    
                }
                @Override
                public final void onAdClicked(MaxAd maxad) {
                    
                }

                @Override
                public final void onAdDisplayed(MaxAd maxad) {
                    
                }
                @Override
                public final void onAdDisplayFailed(MaxAd maxad, MaxError maxerror) {
                    
                }
                @Override
                public final void onAdCollapsed(MaxAd maxad) {
                    
                }
                @Override
                public final void onAdExpanded(MaxAd maxad) {
                    
                }
            });

            // Height comes from R.dimen.banner_height, converted to whole pixels for the current
            // screen density.
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.banner_height);
            bannerAd.adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dimensionPixelSize));

            // Setup exceptions are caught so that a failure thrown synchronously by setPlacement
            // or loadAd leads to the same native-ad fallback as an asynchronous load failure.
            try {
                if (!TextUtils.isEmpty(bannerAd.placement)) {

                    bannerAd.adView.setPlacement(bannerAd.placement);
                    Logger.log("ApplovinBannersAd loadBannerAd setPlacement = " + bannerAd.placement);
                } else {
                    Logger.log("ApplovinBannersAd loadBannerAd setPlacement is null");
                }
                bannerAd.adView.loadAd();
            } catch (Exception e) {
                Logger.log("ApplovinBannersAd loadAheadBannerAd loaded exception = " + e.getLocalizedMessage());
                // Unlike onAdLoadFailed, this path leaves timeOut untouched.
                CenterManager.getInstance().loadNextNativeAd(bannerAd.slotId, null, null);
                return;
            }
        }
    }
}
