/*
 * Full-screen callback that writes the ad state of a shared
 * IndependentRewardedInterstitialAdManager and forwards show and close events to its adListener. A
 * failed show goes down the same path as a dismissal, so both outcomes reach the listener as
 * onAdClosed.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.progress.Logger;

/**
 * 自定义回调类
 */
public final class IndependentRewardedFullScreenCallback extends FullScreenContentCallback {

    public final IndependentRewardedInterstitialAdManager adManager;

    public IndependentRewardedFullScreenCallback(IndependentRewardedInterstitialAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.log("RewardedInterstitialIndependAd " + "loadAd onAdDismissedFullScreenContent");
        // Both flags are reset on close so the manager reads as idle again.
        adManager.isShowing = false;
        adManager.adLoading = false;
        // Called when fullscreen content is dismissed.
        Logger.log("RewardedInterstitialIndependAd " + "onAdClosed");
        if (adManager.adListener != null) {
            adManager.adListener.onAdClosed(adManager.rewardedType);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Called when fullscreen content failed to show.
        Logger.log("RewardedInterstitialIndependAd " + "loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
        // Reuses the dismissal handling, so the flags are reset and onAdClosed fires with the
        // manager's rewardedType.
        onAdDismissedFullScreenContent();
    }


    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Logger.log("RewardedInterstitialIndependAd " + "loadAd onAdShowedFullScreenContent");
        adManager.isShowing = true;
        // The shown ad is dropped, and rewardedAd stays null until the manager's next successful
        // load.
        adManager.rewardedAd = null;
        if (adManager.adListener != null) {
            adManager.adListener.onAdShowed();
        }
    }
}
