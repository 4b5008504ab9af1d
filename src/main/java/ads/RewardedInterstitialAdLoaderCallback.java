/*
 * Full-screen callback for RewardedInterstitialAdLoader that updates the loader's fields and
 * passes show and close events to its AdEventListener, skipping calls when the listener is null.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import listener.AdEventListener;
import app.progress.Logger;

public final class RewardedInterstitialAdLoaderCallback extends FullScreenContentCallback {

    public final RewardedInterstitialAdLoader loader;

    public RewardedInterstitialAdLoaderCallback(RewardedInterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
        // Cleared as soon as the ad is shown, so the loader stops offering an ad already on
        // screen.
        loader.rewardedAd = null;
        AdEventListener listener = loader.listener;
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
        // Resets the flag and reports the close with the loader's rewardedType; rewards arrive
        // separately and no reload starts here.
        loader.isLoadingAd = false;
        Logger.log("RewardedInterstitialAd onAdClosed");
        AdEventListener listener = loader.listener;
        if (listener != null) {
            listener.onAdClosed(loader.rewardedType);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Logger.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
        // A failed show reaches the listener as a close, with the same flag reset.
        onAdDismissedFullScreenContent();
    }
}
