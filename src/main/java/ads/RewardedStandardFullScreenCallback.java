/*
 * Handles show events for ads loaded by a RewardedStandardManager, updating that manager and its
 * adEventListener. Showing clears mRewardedAd so the manager no longer holds the shown ad.
 * Dismissal clears isLoading and sends onAdClosed with interstitialType, and a failed show is
 * routed through the dismissal handler. Nothing here starts a new load.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.progress.Logger;

public final class RewardedStandardFullScreenCallback extends FullScreenContentCallback {

    public final RewardedStandardManager mManager;

    public RewardedStandardFullScreenCallback(RewardedStandardManager manager) {
        mManager = manager;
    }

            @Override
            public void onAdDismissedFullScreenContent() {
                Logger.log("RewardedInterstitialStandardAd loadAd onAdDismissedFullScreenContent");
                mManager.isLoading = false;
                Logger.log("RewardedInterstitialStandardAd onAdClosed");
                if(mManager.adEventListener!=null){
                    mManager.adEventListener.onAdClosed(mManager.interstitialType);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Logger.log("RewardedInterstitialStandardAd loadAd onAdFailedToShowFullScreenContent error = "+adError.getMessage());
                // A failed show produces the same onAdClosed as a normal close.
                onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Logger.log("RewardedInterstitialStandardAd loadAd onAdShowedFullScreenContent");
                mManager.mRewardedAd = null;
                if (mManager.adEventListener!=null){
                    mManager.adEventListener.onAdShowed();
                }
            }
        }
