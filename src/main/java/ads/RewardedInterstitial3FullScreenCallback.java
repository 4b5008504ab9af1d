/*
 * Turns Google Mobile Ads full-screen events into state changes on a RewardedInterstitialManager3
 * and calls to its adEventListener. Showing drops mManager.mRewardedAd and reports onAdShowed.
 * Dismissal clears isLoading and reports onAdClosed with the manager's current interstitialType,
 * and a failed show reuses the dismissal path. All fields are written straight on the manager,
 * which is shared with the code that loads and shows the ad.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.progress.Logger;

/**
 * Full-screen callback for ads loaded by RewardedInterstitialManager3. It reads the listener and
 * interstitialType at event time, not when it was built.
 */
public final class RewardedInterstitial3FullScreenCallback extends FullScreenContentCallback {

    public final RewardedInterstitialManager3 mManager;

    public RewardedInterstitial3FullScreenCallback(RewardedInterstitialManager3 manager) {
        mManager = manager;
    }

            @Override
            public void onAdDismissedFullScreenContent() {
                Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                // isLoading is cleared before the listener runs, so a listener that starts a new
                // load from onAdClosed sees it false.
                mManager.isLoading = false;
                Logger.log("RewardedInterstitialAd onAdClosed");
                if(mManager.adEventListener!=null){
                    mManager.adEventListener.onAdClosed(mManager.interstitialType);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Logger.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = "+adError.getMessage());
                // A failed show goes through the dismissal path, so isLoading is cleared and the
                // listener still receives onAdClosed.
                onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                // The reference is dropped as soon as the ad is shown, so a shown ad is never kept
                // as the loaded one.
                mManager.mRewardedAd = null;
                // Showing leaves isLoading as it is; only a dismissal or a failed show clears it.
                if (mManager.adEventListener!=null){
                    mManager.adEventListener.onAdShowed();
                }
            }
        }
