/*
 * Maps the full-screen events of a RewardedAdLoader2 ad onto that loader. Showing only notifies
 * the listener. Dismissal or a failed show empties rewardedAd and fallbackRewardedAd, clears
 * loading and reports onAdClosed with the loader's rewardedType.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import listener.AdEventListener;

/**
 * One instance serves both the first-attempt ad and the fallback ad of its loader. Any dismissal
 * therefore clears both slots at once.
 */
public final class RewardedLoader2FullScreenCallback extends FullScreenContentCallback {

    public final RewardedAdLoader2 loader;

    public RewardedLoader2FullScreenCallback(RewardedAdLoader2 rewardedAdLoader) {
        this.loader = rewardedAdLoader;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Both ad slots are nulled because a shown ad cannot be shown again. Loading is reset so a
        // new load can start.
        this.loader.rewardedAd = null;
        this.loader.fallbackRewardedAd = null;
        this.loader.loading = false;
        Log.i("RewardedAd", "onAdClosed.");
        // The listener is read after the reset, so one that reloads from onAdClosed finds both
        // slots empty and loading false.
        AdEventListener adEventListener = this.loader.listener;
        if (adEventListener != null) {
            adEventListener.onAdClosed(this.loader.rewardedType);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A show failure is treated as a dismissal. Both slots are cleared and the listener gets
        // onAdClosed, so it cannot tell a failed show from a closed one.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Showing touches no loader field, so the shown ad stays in its slot until a dismissal
        // clears it.
        AdEventListener adEventListener = this.loader.listener;
        if (adEventListener != null) {
            adEventListener.onAdShowed();
        }
    }
}
