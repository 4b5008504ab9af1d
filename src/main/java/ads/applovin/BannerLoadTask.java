/*
 * Builds an AppLovin MAX banner and starts loading it directly into a given LinearLayout. The
 * BannerAd itself is registered as the view's listener, so its onAdLoaded, onAdDisplayed and
 * onAdLoadFailed decide what happens next. The view is added hidden and becomes visible only on
 * display. If setting the placement or starting the load throws, CenterManager is asked for the
 * next native ad with the same container and the banner's callback.
 */
package ads.applovin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.vt.lib.adcenter.R;

import ad.center.CenterManager;
import app.progress.Logger;

public final class BannerLoadTask implements Runnable {
    public final LinearLayout container;
    public final Activity activity;
    public final BannerAd banner;

    public BannerLoadTask(BannerAd bannerAd, Activity activity, LinearLayout linearLayout) {
        this.banner = bannerAd;
        this.activity = activity;
        this.container = linearLayout;
    }

    @Override
    public final void run() {
        Context context;

        Logger.log("ApplovinBannersAd  loadBannerAd  start");

        context = activity;
        // A null activity leaves the container unchanged and loads nothing.
        if (context != null) {

            BannerAd bannerAd = banner;
            bannerAd.adView = new MaxAdView(bannerAd.adId, context);
            bannerAd.adView.setListener(bannerAd);

            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.banner_height);
            // The banner takes full width and a fixed height read from a dimension resource.
            bannerAd.adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dimensionPixelSize));

            bannerAd.adView.setVisibility(View.GONE);

            LinearLayout linearLayout = container;
            // The container must be non-null at this point. Clearing it first leaves exactly one
            // child, the new banner view, in place of whatever ad was shown before.
            linearLayout.removeAllViews();
            linearLayout.addView(bannerAd.adView);
            try {
                if (!TextUtils.isEmpty(bannerAd.placement)) {

                    bannerAd.adView.setPlacement(bannerAd.placement);
                    Logger.log("ApplovinBannersAd loadBannerAd setPlacement = " + bannerAd.placement);
                } else {
                    Logger.log("ApplovinBannersAd loadBannerAd setPlacement is null");
                }
                bannerAd.adView.loadAd();
            } catch (Exception e) {
                if (linearLayout == null) {
                    return;
                }
                CenterManager.getInstance().loadNextNativeAd(bannerAd.slotId, linearLayout, bannerAd.callback);
                return;
            }
        }
    }
}
