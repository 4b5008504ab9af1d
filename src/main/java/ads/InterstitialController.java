/*
 * Loads one AdMob interstitial at a time by trying a queue of ad unit ids in order, and reports
 * load, show, close and reward events to an AdEventListener. preload copies idList into
 * preloadIdList and calls loadNext, which removes the head id and starts a load whose result
 * arrives at loadCallback. Unless isTimeOut is set, a failure calls loadNext again until the queue
 * is empty, and then CenterManager is asked to try its next source. isLoadingAd keeps rounds from
 * overlapping, and interstitialAd holds the ready ad. After the ad is dismissed or fails to show,
 * fullScreenCallback clears state and starts a new preload.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;

import ad.center.CenterManager;
import app.progress.Logger;
import logging.AdErrorReporter;
import text.MessageBuilder;
import app.runtime.DeviceTracker;
import listener.AdEventListener;
import report.ErrorReporter;

import java.util.ArrayList;

public final class InterstitialController {

    // region FIELDS

    public final ArrayList idList = new ArrayList();
    /**
     * Working queue for one load round. preload refills it from idList and loadNext takes ids from
     * its front, so this class never changes idList itself.
     */
    public final ArrayList preloadIdList = new ArrayList();

    /**
     * Single shared controller, created on the first getInstance call.
     */
    public static InterstitialController instance;
    /**
     * Passed as the context to every InterstitialAd.load call.
     */
    public Activity activity;
    public AdEventListener listener;

    /**
     * Ready ad from the last successful load. While it is non-null, preload skips loading, and
     * dismissal resets it to null.
     */
    public InterstitialAd interstitialAd;

    /**
     * True from the moment the ad is shown until it is dismissed or fails to show.
     */
    public boolean isShowing = false;
    /**
     * True while a round is running, and preload returns at once while it is set. It is cleared
     * when a load succeeds without a timeout, when the queue runs out, or on dismissal.
     */
    public boolean isLoadingAd = false;
    /**
     * When true, the next load result is not reported. onAdLoaded and onAdFailedToLoad clear it,
     * so it affects exactly one result.
     */
    public boolean isTimeOut = false;

    /**
     * Tag set on the loaded AdEntity, passed back in onAdClosed and onEarnedReward, and forwarded
     * to CenterManager when the queue runs out.
     */
    public String rewardedType;
    /**
     * Id of the most recent InterstitialAd.load request, included in log messages.
     */
    public String currentId;
    // endregion

    // region PUBLIC

    public static synchronized InterstitialController getInstance() {
        if (instance == null) {
            instance = new InterstitialController();
        }
        return instance;
    }

    // endregion

    // region INTERNAL
    public static void preload(InterstitialController controller) {
        DeviceTracker.appendFlag(new StringBuilder("InterstitialAd preload, isLoadingAd = "), controller.isLoadingAd);
        // A round that is already running keeps its queue, so calling preload again does not
        // restart it.
        if (controller.isLoadingAd) {
            return;
        }
        Logger.log(String.format("InterstitialAd preload, interstitialAd = %s", controller.interstitialAd));
        // An ad already waiting to be shown is kept rather than replaced.
        if (controller.interstitialAd != null) {
            Logger.log("admob interstitial, interstitialAd is exist");
        } else {
            // The flag is set before loadNext. A load that throws at once recurses through
            // loadNext and may clear the flag again when the queue empties.
            controller.isLoadingAd = true;
            // Each round starts from a fresh copy. For example, idList [A, B] gives the queue [A,
            // B] even if an earlier round left it empty.
            controller.preloadIdList.clear();
            controller.preloadIdList.addAll(controller.idList);
            controller.loadNext();
        }
    }

    /**
     * Starts loading the next queued id or ends the round. With queue [A, B], the first call
     * removes A and returns once the request is sent. If A fails, onAdFailedToLoad calls back here
     * for B. If B also fails, the queue is empty, so the flag is cleared and CenterManager takes
     * over.
     */
    public void loadNext() {
        Logger.log(String.format("InterstitialAd loadNext, preloadIdList.isEmpty() = %s", this.preloadIdList.isEmpty()));
        if (!this.preloadIdList.isEmpty()) {
            try {
                // The id is removed before the request, so a retry never picks the same id twice
                // in one round.
                this.currentId = (String) this.preloadIdList.remove(0);
                Logger.log(String.format("admob interstitial start load currentInterstitialId=%s", this.currentId));
                // The result arrives asynchronously at the single shared loadCallback.
                InterstitialAd.load(this.activity, this.currentId, new AdRequest.Builder().build(),
                        this.loadCallback);
            } catch (Exception e) {
                // After an exception no callback arrives, so the next id is tried from here.
                e.printStackTrace();
                // Recursion depth is at most the queue length, because each call removes one id.
                loadNext();
            }
        } else {
            // Clearing the guard lets a later preload start a new round.
            this.isLoadingAd = false;
            CenterManager.getInstance().loadNextRewardedSpone(this.rewardedType);
        }
    }

    /**
     * One instance serves every load request, and only currentId ties a result to its request.
     */
    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            InterstitialAd interstitialAd = ad;
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
            // The ad is stored and given fullScreenCallback before the timeout check, so an ad
            // that arrives late is kept too.
            InterstitialController.this.interstitialAd = interstitialAd;
            InterstitialController.this.interstitialAd.setFullScreenContentCallback(InterstitialController.this.fullScreenCallback);
            Logger.log("admob interstitial onAdLoaded isTimeOut=" + InterstitialController.this.isTimeOut + ",currentInterstitialId=" + InterstitialController.this.currentId);
            // The mediation adapter name only changes the log line, and both branches log
            // currentId.
            String adapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            if (!TextUtils.isEmpty(adapterClassName)) {
                com.applovin.exoplayer2.C_2.g(com.applovin.exoplayer2.C_2.f("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ",
                        adapterClassName, ", id = "), InterstitialController.this.currentId);
            } else {
                com.applovin.exoplayer2.C_2.g(new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = "),
                        InterstitialController.this.currentId);
            }

            // A result that arrives after a timeout is not reported and leaves isLoadingAd
            // unchanged. Clearing isTimeOut limits this to one result.
            if (InterstitialController.this.isTimeOut) {
                InterstitialController.this.isTimeOut = false;
            } else {
                if (InterstitialController.this.listener != null) {
                    // A new entity is made for each load and carries rewardedType to the listener.
                    AdEntity entity = new AdmobNormalInterstitialAdEntity();
                    entity.setRewardedType(InterstitialController.this.rewardedType);
                    InterstitialController.this.listener.onAdLoaded(entity);
                }
                InterstitialController.this.isLoadingAd = false;
            }

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // The flag is cleared when the failed id was the last queued one or a timeout ends the
            // round. It is tested before loadNext removes another id.
            if (InterstitialController.this.preloadIdList.isEmpty() || isTimeOut) {
                isLoadingAd = false;
            }
            Log.i("InterstitialAd", MessageBuilder.append(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                    currentId, ",error = ", loadAdError, "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            AdErrorReporter.report(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);
            // On a timeout the round stops here. The ids still queued are dropped when the next
            // preload clears the queue.
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            // Otherwise the next id is tried. If none is left, loadNext ends the round and hands
            // over to CenterManager.
            loadNext();
            androidx.privacysandbox.ads.adservices.java.internal.a_2.h(loadAdError, ErrorReporter.getInstance());
        }
    };

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            // isShowing is set before the listener hears onAdOpened and then onAdShowed.
            InterstitialController.this.isShowing = true;
            if (InterstitialController.this.listener != null) {
                InterstitialController.this.listener.onAdOpened();
            }

            if (InterstitialController.this.listener != null) {
                InterstitialController.this.listener.onAdShowed();
            }

        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A failed show goes through the same reset, preload and close and reward
            // notifications as a dismissal.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            InterstitialController.this.isShowing = false;
            // The ad and both flags are reset before preload, or preload would return early. The
            // listener then hears onAdClosed and then onEarnedReward with amount 0.
            InterstitialController.this.isLoadingAd = false;
            InterstitialController.this.interstitialAd = null;
            InterstitialController.preload(InterstitialController.this);
            if (InterstitialController.this.listener != null) {
                InterstitialController.this.listener.onAdClosed(InterstitialController.this.rewardedType);
            }

            if (InterstitialController.this.listener != null) {
                InterstitialController.this.listener.onEarnedReward(0, InterstitialController.this.rewardedType);
            }

        }
    };
    // endregion
}
