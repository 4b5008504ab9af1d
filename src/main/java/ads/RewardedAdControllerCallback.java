/*
 * Full-screen callback shared by the ads RewardedAdController loads. Closing or failing to show
 * clears both ad slots and isLoading, then reports onAdClosed with the controller's current
 * rewardedType. Showing reports onAdShowed.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedAdControllerCallback extends FullScreenContentCallback {
    public final RewardedAdController controller;

    public RewardedAdControllerCallback(RewardedAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // With both slots null, another show requires a new loadAd.
        controller.rewardedAd = null;
        controller.retryRewardedAd = null;
        controller.isLoading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (controller.listener != null) {
            controller.listener.onAdClosed(controller.rewardedType);
        }

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A failed show is reported to the listener as a close.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (controller.listener != null) {
            controller.listener.onAdShowed();
        }

    }
}
