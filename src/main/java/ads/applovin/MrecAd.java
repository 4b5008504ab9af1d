/*
 * Handles the result of one MREC banner load. A load that arrives in time makes the view visible
 * and hands the container to the caller's callback. A failure asks CenterManager for the next
 * native source, passing the same tag, container and callback. The task that builds the view
 * stores it in adView and registers this object as its listener, so the fields are set before any
 * callback arrives. The timedOut flag is set elsewhere and suppresses one late result, which then
 * clears it.
 */
package ads.applovin;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.vt.lib.adcenter.entity.AdData;

import ad.center.CenterManager;
import ad.center.AnalyticsCallbackHelper;
import app.progress.Logger;

public final class MrecAd extends AdData implements MaxAdViewAdListener {

    public String tag;
    public String adId;
    public String placement;
    public MaxAdView adView;
    public CenterManager.NativeAdCallback callback;
    public LinearLayout container;
    /**
     * Marks the current load as late: onAdLoaded then skips both the callback and the visibility
     * change, and resets the flag to false.
     */
    public boolean timedOut;

    @Override
    public void onAdLoaded(final MaxAd ad) {
        String finalAdId = adId;
        try {
            String adNetworkName = ad.getNetworkName();
            if (!TextUtils.isEmpty(adNetworkName)) {
                Logger.log("ApplovinMRECAd adapter onAdLoaded getNetworkName = " + adNetworkName + ", id = " + finalAdId);
            } else {
                Logger.log("ApplovinMRECAd adapter onAdLoaded getNetworkName = null , id = " + finalAdId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsCallbackHelper.logInfo("ApplovinMRECAd  loadMRECAd  onAdLoaded  adId = ", finalAdId);
        try {
            // The callback hears about the container only for a load in time, not for a late one.
            if (callback != null && !timedOut) {
                callback.onAdLoaded(container);
            }
            // For a late load the view stays GONE, as MrecLoadTask left it. Only the flag is
            // reset, so the next load on this object is treated normally.
            if (timedOut) {
                timedOut = false;
            } else if (adView != null) {
                adView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        String finalAdId = adId;
        Logger.log("ApplovinMRECAd adapter onNativeAdLoadFailed id=" + finalAdId + ",error = " + error.toString());
        Logger.log("ApplovinMRECAd  loadMRECAd  onAdLoadFailed loadAdError  code=" + error.getCode() + ", msg = " + error.getMessage());
        // Without a container there is nothing to pass on, so the fallback is skipped and timedOut
        // stays as it is.
        if (container == null) {
            return;
        }
        // A late failure still moves on to the next source; the flag is reset only after the
        // fallback is requested.
        CenterManager.getInstance().loadNextNativeAd(tag, container, callback);
        if (timedOut) {
            timedOut = false;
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
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
