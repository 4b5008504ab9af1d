/*
 * Full-screen callback shared by every ad RewardedAdManager3 loads. Dismissal and failure to show
 * both clear the two ad slots and isLoading, then report onAdClosed with the current rewardedType.
 * Showing reports onAdShowed.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedAdCallback extends FullScreenContentCallback {
    public final RewardedAdManager3 manager;

    public RewardedAdCallback(RewardedAdManager3 manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Both slots are cleared, so another show needs a fresh load.
        manager.rewardedAd = null;
        manager.retryRewardedAd = null;
        manager.isLoading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (manager.listener != null) {
            manager.listener.onAdClosed(manager.rewardedType);
        }

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A failed show is reported to the listener as a close.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (manager.listener != null) {
            manager.listener.onAdShowed();
        }

    }
}
