/*
 * Builds and starts one adaptive AdMob banner for an AdaptiveBannerConfig and places it into a
 * given container. run creates the AdView on the owner, attaches a listener, makes the banner the
 * container's only child, sizes it with AdaptiveBannerConfig.getAdaptiveSize, then requests an ad.
 * A successful load shows the banner and passes the container to the owner's NativeAdCallback. A
 * load failure, or an exception thrown by loadAd, moves on to CenterManager.loadNextNativeAd with
 * the same positionId, container and listener.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ad.center.CenterManager;
import app.progress.Logger;

public final class BannerLoadTask implements Runnable {

    /**
     * Supplies adUnitId, positionId and listener, and receives the new adView and the cleared
     * isLoading flag.
     */
    public final AdaptiveBannerConfig owner;
    public final Activity activity;
    public final LinearLayout container;

    public BannerLoadTask(AdaptiveBannerConfig adaptiveBannerConfig, Activity activity, LinearLayout linearLayout) {
        this.owner = adaptiveBannerConfig;
        this.activity = activity;
        this.container = linearLayout;
    }

    @Override
    public final void run() {
        Logger.log("AdaptiveBannersAd  loadBannerAd  start");
        // Without an Activity no AdView can be built. The task ends without trying the next ad.
        if (this.activity == null) {
            return;
        }
        // Replaces any earlier AdView on the owner, so the listener callbacks below act on this
        // banner.
        this.owner.adView = new AdView(this.activity);
        this.owner.adView.setAdUnitId(this.owner.adUnitId);
        this.owner.adView.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // With no container there is nowhere to place a replacement, so the failure stops
                // here and isLoading stays as it was.
                if (BannerLoadTask.this.container == null) {
                    return;
                }
                // The next ad source gets the same slot and callback, so the caller still receives
                // one result for this position.
                CenterManager.getInstance().loadNextNativeAd(BannerLoadTask.this.owner.positionId, BannerLoadTask.this.container, BannerLoadTask.this.owner.listener);
                Logger.log("AdaptiveBannersAd  loadBannerAd  onAdFailedToLoad loadAdError=" + loadAdError.getMessage());
                if (BannerLoadTask.this.owner.isLoading) {
                    BannerLoadTask.this.owner.isLoading = false;
                }
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                Logger.log("AdaptiveBannersAd  loadBannerAd  onAdLoaded");
                try {
                    if (BannerLoadTask.this.owner.adView != null) {
                        BannerLoadTask.this.owner.adView.setVisibility(View.VISIBLE);
                    }
                    if (BannerLoadTask.this.owner.listener != null) {
                        CenterManager.NativeAdCallback adListener = BannerLoadTask.this.owner.listener;
                        LinearLayout container = BannerLoadTask.this.container;
                        // The listener receives the container, which now holds the visible banner.
                        adListener.onAdLoaded(container);
                    }
                    if (BannerLoadTask.this.owner.isLoading) {
                        BannerLoadTask.this.owner.isLoading = false;
                    }
                } catch (Exception e) {
                    // Failures while showing the loaded banner are ignored
                }
            }
        });
        // Clearing the container first makes the banner its only child.
        this.container.removeAllViews();
        this.container.addView(this.owner.adView);
        // Both the ad unit id and the size are set before loadAd, as the Mobile Ads SDK requires.
        AdSize adaptiveSize = AdaptiveBannerConfig.getAdaptiveSize(this.owner);
        this.owner.adView.setAdSize(adaptiveSize);
        // The banner stays hidden until onAdLoaded makes it visible, so an empty slot is never
        // shown.
        this.owner.adView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (adRequest == null) {
            Logger.log("AdaptiveBannersAd  loadBannerAd  adRequest is null");
            CenterManager.getInstance().loadNextNativeAd(this.owner.positionId, this.container, this.owner.listener);
            return;
        }
        try {
            // Load results arrive later through the listener above. Only exceptions thrown during
            // this call are handled below.
            this.owner.adView.loadAd(adRequest);
        } catch (Exception e2) {
            e2.printStackTrace();
            Logger.log("AdaptiveBannersAd  loadBannerAd  loadAd exception = " + e2.getLocalizedMessage());
            CenterManager.getInstance().loadNextNativeAd(this.owner.positionId, this.container, this.owner.listener);
        }
    }
}
