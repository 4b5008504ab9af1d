/*
 * Keeps RewardedAdManager's showing flag in step with the ad on screen and forwards show and close
 * events to its listener. Dismissal and show failure take the same path: both ad slots are emptied
 * and loading is cleared before onAdClosed carries the manager's rewardedType.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ManagerFullScreenCallback extends FullScreenContentCallback {
    public final RewardedAdManager manager;

    public ManagerFullScreenCallback(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        manager.showing = true;
        if (manager.listener != null) {
            manager.listener.onAdShowed();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        manager.showing = false;
        manager.rewardedAd = null;
        manager.pendingAd = null;
        manager.loading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (manager.listener != null) {
            manager.listener.onAdClosed(manager.rewardedType);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Because failure is routed through dismissal, the listener sees onAdClosed even when
        // nothing appeared.
        onAdDismissedFullScreenContent();
    }
}
