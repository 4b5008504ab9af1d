/*
 * Moves the full-screen events of a rewarded ad into the shared RewardedAdHolder and its listener.
 * Showing sets the showing flag. Dismissal and show failure both clear the ads, reset loading and
 * report a close, so the holder is ready for a new load.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class HolderFullScreenCallback extends FullScreenContentCallback {
    public final RewardedAdHolder holder;

    public HolderFullScreenCallback(RewardedAdHolder manager) {
        this.holder = manager;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        holder.showing = true;
        if (holder.listener != null) {
            holder.listener.onAdShowed();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        holder.showing = false;
        holder.rewardedAd = null;
        holder.pendingAd = null;
        holder.loading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (holder.listener != null) {
            holder.listener.onAdClosed(holder.rewardedType);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A failed show is handled as a dismissal, so the listener still receives onAdClosed and
        // the holder does not keep a stale ad.
        onAdDismissedFullScreenContent();
    }
}
