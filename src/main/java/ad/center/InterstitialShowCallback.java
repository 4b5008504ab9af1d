/*
 * Receives show results for an interstitial whose target must be a CenterManager. A failure logs
 * and asks that manager to load the next interstitial, while a success only logs.
 */
package ad.center;

import app.progress.Logger;

public final class InterstitialShowCallback {
    public Object target;

    public InterstitialShowCallback(Object target) {
        this.target = target;
    }

    public void onInterShowFailed() {
        Logger.log("centermanager openadmulti applovin inter onShowFailed");
        ((CenterManager) target).loadNextInterstitialAd(true);
    }

    public void onInterShowSuccess() {
        Logger.log("centermanager openadmulti applovin inter onShowSuccess");
    }
}
