/*
 * Relays full-screen events of a rewarded interstitial to the listener of the
 * RewardedInterstitialController given at construction. Showing drops the controller's reference
 * to the ad. Dismissal or a failed show clears isLoading and reports onAdClosed with the
 * controller's rewardedType.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.progress.Logger;

public class RewardedControllerFullScreenCallback extends FullScreenContentCallback {

    public final RewardedInterstitialController manager;

    public RewardedControllerFullScreenCallback(RewardedInterstitialController manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
        // From this point the shown ad is no longer held by the controller.
        manager.rewardedAd = null;
        // Called when fullscreen content is shown.
        if (manager.listener != null) {
            manager.listener.onAdShowed();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
        manager.isLoading = false;
        Logger.log("RewardedInterstitialAd onAdClosed");
        if (manager.listener != null) {
            manager.listener.onAdClosed(manager.rewardedType);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Logger.log(String.format("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = %s", adError.getMessage()));
        // A failed show ends the same way as a dismissal.
        onAdDismissedFullScreenContent();
    }
}
