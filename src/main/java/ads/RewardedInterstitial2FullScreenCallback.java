/*
 * Turns full-screen ad events into updates of RewardedInterstitialManager2's public fields and
 * calls on its listener. A show clears rewardedAd and reports onAdShowed. A dismissal clears
 * isLoading and reports onAdClosed with the manager's current rewardedType. A show failure is
 * routed through the dismissal handler, so a failed show and a close end in the same state.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.progress.Logger;

/**
 * Shared by every ad loaded through RewardedInterstitialManager2. It reads the manager's listener
 * and rewardedType when each event fires, not when the ad was loaded.
 */
public class RewardedInterstitial2FullScreenCallback extends FullScreenContentCallback {

    /**
     * The callback keeps no fields of its own, so all its effects land on this manager.
     */
    public final RewardedInterstitialManager2 manager;

    public RewardedInterstitial2FullScreenCallback(RewardedInterstitialManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
        // A full-screen ad is shown once, so the reference is dropped as soon as it shows. Another
        // show needs a new load.
        manager.rewardedAd = null;
        // Called when fullscreen content is shown.
        if (manager.listener != null) {
            manager.listener.onAdShowed();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
        // isLoading is cleared only on close or failed show, so the flag keeps its value while an
        // ad is on screen.
        manager.isLoading = false;
        Logger.log("RewardedInterstitialAd onAdClosed");
        // With no listener set, the event still logs and resets isLoading but reaches no one.
        if (manager.listener != null) {
            manager.listener.onAdClosed(manager.rewardedType);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Logger.log(String.format("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = %s", adError.getMessage()));
        // A failed show goes through the close path, so the listener gets onAdClosed either way.
        onAdDismissedFullScreenContent();
    }
}
