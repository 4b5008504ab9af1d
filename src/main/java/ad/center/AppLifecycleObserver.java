/*
 * Reacts to app lifecycle events by writing ad-state flags on the owning CenterManager, where
 * other ad code reads them. ON_CREATE sets isInterShowing, and ON_START clears it when no rewarded
 * ad is showing. ON_STOP marks a hot start: it sets isHotIn, resets isHotInAdShowed and restarts
 * the interstitial index at zero. ON_DESTROY does nothing.
 */
package ad.center;

import ads.AppOpenAdManager;

import app.runtime.DeviceTracker;
import app.progress.Logger;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class AppLifecycleObserver implements LifecycleObserver {
    public final CenterManager owner;

    public AppLifecycleObserver(CenterManager centerManager) {
        this.owner = centerManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onAppCreate() {
        Logger.log("adcenter  AppOpenAdsManager ProcessLifecycleOwner onAppCreate");
        // Set here so that the first ON_START after creation finds it true and clears it, provided
        // isRewardShowing is false at that point.
        this.owner.isInterShowing = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onAppDestory() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground() {
        StringBuilder sb = new StringBuilder("centermanager ProcessLifecycleOwner onAppForeground  isVip=");
        CenterManager centerManager = this.owner;
        DeviceTracker.appendFlag(sb, centerManager.isRewardShowing);
        // While a rewarded ad is showing, isInterShowing is left untouched.
        if (!centerManager.isRewardShowing) {
            if (centerManager.isInterShowing) {
                centerManager.isInterShowing = false;
                return;
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        Logger.log("centermanager ProcessLifecycleOwner onAppBackground");
        CenterManager centerManager = this.owner;
        // The next foreground after this stop is therefore seen as a hot start with no hot-start
        // ad shown yet, and the interstitial rotation starts again from index 0.
        centerManager.isHotIn = true;
        centerManager.isHotInAdShowed = false;
        centerManager.interstitialIndex = 0;
    }
}
