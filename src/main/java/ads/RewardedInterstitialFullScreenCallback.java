/*
 * Drives the show state of a RewardedInterstitialAdManager from Google Mobile Ads full-screen
 * events and forwards them to its adListener. Showing sets isShowing and drops rewardedAd before
 * onAdShowed. Dismissal clears isShowing and adLoading before onAdClosed, which gets the manager's
 * current rewardedType. A failed show only logs its error and then runs the dismissal path.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.progress.Logger;

/**
 * 自定义回调类
 */
public final class RewardedInterstitialFullScreenCallback extends FullScreenContentCallback {

    public final RewardedInterstitialAdManager adManager;

    public RewardedInterstitialFullScreenCallback(RewardedInterstitialAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.log("RewardedInterstitialAd " + "loadAd onAdDismissedFullScreenContent");
        // Both flags are reset on every close, including the failed-show path below, so the
        // manager can load and show again.
        adManager.isShowing = false;
        adManager.adLoading = false;
        // Called when fullscreen content is dismissed.
        Logger.log("RewardedInterstitialAd " + "onAdClosed");
        if (adManager.adListener != null) {
            // rewardedType is read at close time, so a value changed while the ad was up is the
            // one the listener receives.
            adManager.adListener.onAdClosed(adManager.rewardedType);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Called when fullscreen content failed to show.
        Logger.log("RewardedInterstitialAd " + "loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
        // A failed show is handled as a dismissal, so the listener gets onAdClosed either way.
        onAdDismissedFullScreenContent();
    }


    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Logger.log("RewardedInterstitialAd " + "loadAd onAdShowedFullScreenContent");
        // isShowing is set before the listener runs, so onAdShowed observes it true and rewardedAd
        // already null.
        adManager.isShowing = true;
        // A shown ad is single use, so the reference is dropped here. The next show needs a fresh
        // load.
        adManager.rewardedAd = null;
        if (adManager.adListener != null) {
            adManager.adListener.onAdShowed();
        }
    }
}
