/*
 * Relays the full-screen ad events of a RewardedInterstitialLoader to that loader's listener and
 * updates the loader's public fields. A shown ad drops the loader's ad reference and reports
 * onAdShowed. A close clears adLoading and reports onAdClosed with the loader's rewardedType, and
 * a failed show runs the same close path. The listener and rewardedType are read when each event
 * fires.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.progress.Logger;

/**
 * 自定义回调类
 */
public final class InterstitialLoaderFullScreenCallback extends FullScreenContentCallback {

    /**
     * The callback keeps no state of its own. Every effect lands on this loader.
     */
    public final RewardedInterstitialLoader adManager;

    public InterstitialLoaderFullScreenCallback(RewardedInterstitialLoader adManager) {
        this.adManager = adManager;
    }

    /**
     * This manager has no isShowing flag, so only adLoading is reset on close.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.log("RewardedInterstitialAd " + "loadAd onAdDismissedFullScreenContent");
        // adLoading goes false on close and on a failed show, but never on a shown ad. So the flag
        // keeps its value while the ad is on screen.
        adManager.adLoading = false;
        // Called when fullscreen content is dismissed.
        Logger.log("RewardedInterstitialAd " + "onAdClosed");
        // The listener is optional. With none set, only the log lines and the field reset happen.
        if (adManager.adListener != null) {
            adManager.adListener.onAdClosed(adManager.rewardedType);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Called when fullscreen content failed to show.
        Logger.log("RewardedInterstitialAd " + "loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
        // A failed show is treated as a dismissal, so the listener gets onAdClosed in both cases.
        onAdDismissedFullScreenContent();
    }


    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Logger.log("RewardedInterstitialAd " + "loadAd onAdShowedFullScreenContent");
        // A shown ad is single use, so the reference is dropped. A new load is needed before the
        // next show.
        adManager.rewardedAd = null;
        if (adManager.adListener != null) {
            adManager.adListener.onAdShowed();
        }
    }
}
