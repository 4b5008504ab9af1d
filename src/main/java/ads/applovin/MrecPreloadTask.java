/*
 * Loads an MREC view ahead of time, with no container. It creates the view on ad.adView, sizes it
 * 300x250 dp and starts the load, but attaches it to no parent, so a later step can place the
 * stored view. Results go to an anonymous listener rather than to MrecAd. That listener reads the
 * shared fields through MrecPreloadTask.this.ad, because its own MaxAd parameter is also named ad.
 * On success the view is made visible unless the load had timed out. On failure CenterManager is
 * asked for the next native source with only the tag, and null for the container and callback.
 */
package ads.applovin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import ad.center.CenterManager;
import app.progress.Logger;

public final class MrecPreloadTask implements Runnable {
    public final MrecAd ad;
    public final Activity activity;

    public MrecPreloadTask(MrecAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void run() {
        com.applovin.exoplayer2.C_2.g(new StringBuilder("ApplovinMRECAd  loadAheadMRECAd  start  adId = "), ad.adId);
        // With no activity the task returns quietly, without trying the next source.
        if (activity == null) return;
        ad.adView = new MaxAdView(ad.adId, MaxAdFormat.MREC, activity);
        ad.adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                try {
                    String adNetworkName = ad.getNetworkName();
                    if (!TextUtils.isEmpty(adNetworkName)) {
                        Logger.log("ApplovinMRECAd adapter onAdLoaded getNetworkName = " + adNetworkName + ", id = " + MrecPreloadTask.this.ad.adId);
                    } else {
                        Logger.log("ApplovinMRECAd adapter onAdLoaded getNetworkName = null , id = " + MrecPreloadTask.this.ad.adId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                com.applovin.exoplayer2.C_2.g(new StringBuilder("ApplovinMRECAd  loadAheadMRECAd  onAdLoaded  adId = "),
                        MrecPreloadTask.this.ad.adId);
                try {
                    // A late load does not touch the view's visibility; it only resets the flag so
                    // the next load is handled normally.
                    if (MrecPreloadTask.this.ad.timedOut) {
                        MrecPreloadTask.this.ad.timedOut = false;
                        return;
                    }
                    View adView = MrecPreloadTask.this.ad.adView;
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.log("ApplovinMRECAd adapter onNativeAdLoadFailed id=" + MrecPreloadTask.this.ad.adId + ",error = " + error.toString());
                Logger.log("ApplovinMRECAd  loadAheadMRECAd  onAdFailedToLoad loadAdError  code=" + error.getCode() + ", msg = " + error.getMessage());
                // At preload time there is no container or callback, so null is passed for both.
                // Unlike MrecAd, the fallback runs without any container check.
                CenterManager.getInstance().loadNextNativeAd(MrecPreloadTask.this.ad.tag, null, null);
                if (MrecPreloadTask.this.ad.timedOut) {
                    MrecPreloadTask.this.ad.timedOut = false;
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });
        // Same 300x250 dp size as MrecLoadTask, converted to pixels for the screen density: at
        // density 2.0 that is 600x500 px.
        int width = AppLovinSdkUtils.dpToPx(activity, 300);
        int initialHeight = AppLovinSdkUtils.dpToPx(activity, 250);
        ad.adView.setLayoutParams(new LinearLayout.LayoutParams(width, initialHeight));
        // Unlike MrecLoadTask, the view is neither set GONE nor added to a parent here; it only
        // lives in ad.adView.
        try {
            if (!TextUtils.isEmpty(ad.placement)) {
                ad.adView.setPlacement(ad.placement);
                Logger.log("ApplovinMRECAd loadAheadMRECAd setPlacement = " + ad.placement);
            } else {
                Logger.log("ApplovinMRECAd loadAheadMRECAd setPlacement is null");
            }
            ad.adView.loadAd();
        } catch (Exception e) {
            // A throw from setPlacement or loadAd goes straight to the next source. Unlike the
            // listener path, it neither logs nor touches timedOut.
            CenterManager.getInstance().loadNextNativeAd(ad.tag, null, null);
        }
    }
}
