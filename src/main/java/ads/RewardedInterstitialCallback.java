/*
 * Full-screen callback bound to one RewardedInterstitialManager. It forwards the show and close
 * events to that manager's listener and updates the manager's isLoading and rewardedAd fields.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.progress.Logger;

public final class RewardedInterstitialCallback extends FullScreenContentCallback {

    public final RewardedInterstitialManager manager;

    public RewardedInterstitialCallback(RewardedInterstitialManager manager) {

        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
        // isLoading is cleared on close before onAdClosed is sent with the manager's rewardedType.
        manager.isLoading = false;

        Logger.log("RewardedInterstitialAd onAdClosed");
        if (manager.listener != null) {
            manager.listener.onAdClosed(manager.rewardedType);
        }

    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Logger.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
        // A failed show takes the close path, so the listener still receives onAdClosed.
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
        // The ad is dropped as soon as it shows, because an AdMob ad object can only be shown
        // once.
        manager.rewardedAd = null;

        if (manager.listener != null) {
            manager.listener.onAdShowed();
        }
    }

}
