/*
 * Resets AppOpenAdManager around a shown app-open ad. Dismissal and failure to show take the same
 * path: drop the ad, clear both showing flags, report to closeListener or else finish a splash
 * activity, then call fetchAd(false) to load a replacement without showing it.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ad.center.CenterManager;
import app.progress.Logger;

/**
 * 开屏广告
 */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;

    public AppOpenFullScreenCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable onAdDismissedFullScreenContent start");
        // A null ad makes isAdAvailable2 false, so the following fetch loads a new one instead of
        // returning early.
        manager.appOpenAd = null;
        AppOpenAdManager.isShowingAd = false;
        CenterManager.getInstance().setOpenAdShowing(false);

        // The listener gets true even when this runs because the ad failed to show.
        if (manager.closeListener != null) {
            manager.isCanShowAd = false;
            manager.handler.removeCallbacksAndMessages(null);

            manager.closeListener.onHotStartAd(true);
            Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable closeAds end");
        } else if (manager.currentActivity != null && manager.currentActivity.getClass().getName().contains("SplashActivity")) {
            manager.currentActivity.finish();
        }

        // If loadIdList is empty, this goes straight to the interstitial chain with isNeedShow
        // false.
        manager.fetchAd(false);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable onAdFailedToShowFullScreenContent error = " + adError.getMessage());
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable onAdShowedFullScreenContent");
        AppOpenAdManager.isShowingAd = true;
        CenterManager.getInstance().setOpenAdShowing(true);
    }

}
