/*
 * Forwards the full-screen events of a RewardedAdLoader ad to its listener. Unlike the holder and
 * manager callbacks it keeps no showing flag. Dismissal and show failure both drop the loaded and
 * pending ads and reset loading before onAdClosed is sent with the loader's rewardedType.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class LoaderFullScreenCallback extends FullScreenContentCallback {
    public final RewardedAdLoader loader;

    public LoaderFullScreenCallback(RewardedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (loader.listener != null) {
            loader.listener.onAdShowed();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        loader.rewardedAd = null;
        loader.pendingAd = null;
        loader.loading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (loader.listener != null) {
            loader.listener.onAdClosed(loader.rewardedType);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        onAdDismissedFullScreenContent();
    }
}
