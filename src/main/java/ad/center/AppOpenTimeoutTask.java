/*
 * Runs when the app-open ad time limit elapses; timeLimit is used only in the log line. If
 * CenterManager has no open ad showing, the task resets the interstitial index. Unless
 * AppOpenAdManager reports an ad on screen, it also empties that manager's pending load list and
 * blocks further showing. It then tells openAdsListener, when one is set, that the hot-start ad
 * was not shown.
 */
package ad.center;

import ads.AppOpenAdManager;

import app.progress.Logger;

public final class AppOpenTimeoutTask implements Runnable {
    public final CenterManager host;
    public final long timeLimit;

    public AppOpenTimeoutTask(CenterManager centerManager, long j) {
        this.host = centerManager;
        this.timeLimit = j;
    }

    public final void run() {
        Logger.log("adcenter  AppOpenAdsManager time arrive timeAdShowLimit = " + this.timeLimit);
        CenterManager centerManager = this.host;
        // If an open ad is already showing, the timeout changes no state and the listener is not
        // called.
        if (!centerManager.isOpenAdShowing) {
            centerManager.interstitialIndex = 0;
            AppOpenAdManager appOpenAdManager = AppOpenAdManager.getInstance();
            if (!AppOpenAdManager.isShowingAd) {
                Logger.log("adcenter  AppOpenAdsManager timeOutDo");
                appOpenAdManager.loadIdList.clear();
                appOpenAdManager.isCanShowAd = false;
            }
            AppOpenAdManager.CloseListener closeListener = centerManager.openAdsListener;
            if (closeListener != null) {
                closeListener.onHotStartAd(false);
            }
        }
    }
}
