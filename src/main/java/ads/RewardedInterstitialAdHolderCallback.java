/*
 * Full-screen callback for RewardedInterstitialAdHolder that updates the holder's fields and
 * forwards show and close events to its AdEventListener, skipping the call when the listener is
 * null.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import listener.AdEventListener;
import app.progress.Logger;

public final class RewardedInterstitialAdHolderCallback extends FullScreenContentCallback {

    public final RewardedInterstitialAdHolder holder;

    public RewardedInterstitialAdHolderCallback(RewardedInterstitialAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
        // Dropped once the ad is on screen, so the holder no longer offers an ad that has already
        // been shown.
        holder.rewardedAd = null;
        AdEventListener listener = holder.listener;
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
        // Only clears the flag and reports the close with the holder's rewardedType; no new load
        // starts here.
        holder.isLoadingAd = false;
        Logger.log("RewardedInterstitialAd onAdClosed");
        AdEventListener listener = holder.listener;
        if (listener != null) {
            listener.onAdClosed(holder.rewardedType);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Logger.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
        // A show failure reaches the listener as a close, with the same flag change.
        onAdDismissedFullScreenContent();
    }
}
