/*
 * Holds the state of one AppLovin MAX banner request and acts as its listener when BannerLoadTask
 * attaches it. Callers set adId, placement, slotId, container and callback, and the loader creates
 * adView; the SDK then reports back here. A successful load passes the container to the callback,
 * and a display makes the view visible. A failed load asks CenterManager for the next native ad to
 * go into the same container. Each load outcome clears the timeOut flag.
 */
package ads.applovin;

import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.vt.lib.adcenter.entity.AdData;

import ad.center.CenterManager;
import app.progress.Logger;

public final class BannerAd extends AdData implements
MaxAdViewAdListener
{
    public String placement;
    public MaxAdView adView;

    public LinearLayout container;
    public CenterManager.NativeAdCallback callback;
    public String adId;
    public String slotId;
    public boolean timeOut;

    public BannerAd(){
        
    }

    @Override
    public final void onAdClicked(MaxAd maxad)
    {
        
    }

    @Override
    public final void onAdCollapsed(MaxAd maxad)
    {
        
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxad, MaxError maxerror)
    {
        
    }

    @Override
    public final void onAdDisplayed(MaxAd maxad)
    {
        Logger.log((new StringBuilder()).append("ApplovinBannersAd  onAdDisplayed adId = ").append(adId).toString());
        // BannerLoadTask creates the view hidden and it becomes visible only here, so a banner that
        // fails to load stays hidden.
        if (adView != null)
        {
            adView.setVisibility(View.VISIBLE);
            return;
        }
    }

    @Override
    public final void onAdExpanded(MaxAd maxad)
    {
        
    }

    @Override
    public final void onAdHidden(MaxAd maxad)
    {
        
    }

    @Override
    public final void onAdLoadFailed(String s, MaxError maxerror)
    {
        Logger.log((new StringBuilder()).append("ApplovinBannersAd  onAdFailedToLoad loadAdError  code=").append(maxerror.getCode()).append(", msg = ").append(maxerror.getMessage()).toString());

        // Without a container there is nothing to fill, so the fallback is skipped and timeOut is
        // left as it was.
        if (container == null) return;
        CenterManager.getInstance().loadNextNativeAd(slotId, container, callback);

        if (timeOut)
        {
            timeOut = false;
            return;
        }
    }

    @Override
    public final void onAdLoaded(MaxAd maxad)
    {
        Logger.log((new StringBuilder()).append("ApplovinBannersAd  onAdLoaded  adId = ").append(adId).toString());

        // Any exception thrown by the callback is swallowed, which also skips clearing timeOut.
        try
        {
            // A null callback means the load is only logged; this method adds no views to the
            // container.
            if (callback != null)
            {
                callback.onAdLoaded(container);
            }
            if (timeOut)
            {
                timeOut = false;
                return;
            }
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
