/*
 * Loads and shows AppLovin MAX interstitials, trying ad unit ids in order from workIds.
 * loadInterstitialAd takes the next id, builds a MaxInterstitialAd on mainActivity and starts
 * loading. A failed load retries with the following id, and once the list is empty CenterManager
 * takes over. A finished load is dropped from auto-show when timeOut is set, and otherwise is
 * shown at once if showWhenLoaded is set. showAd checks CenterManager's global flags before
 * showing. The hidden callback destroys the ad and notifies both the stored close listener and
 * CenterManager's openAdsListener.
 */
package ads.applovin;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.ArrayList;

import util.ListUtils;
import ad.center.CenterManager;
import ad.center.InterstitialShowCallback;
import ads.AppOpenAdManager;
import app.progress.Logger;

public final class InterstitialAdManager
{
    /**
     * Lazily creates the single manager with empty id lists and timeOut cleared; all other fields
     * start null or false until callers set them.
     */
    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            InterstitialAdManager manager = new InterstitialAdManager();
            manager.sourceIds = new ArrayList<>();
            manager.workIds = new ArrayList<>();
            manager.timeOut = false;
            instance = manager;
        }
        return instance;
    }

    public final void loadInterstitialAd() {
        // workIds is consumed: each attempt removes its first id, so retries walk through the
        // list, and nothing in this class refills it from sourceIds.
        ArrayList arraylist = workIds;
        // An empty workIds hands loading to CenterManager with the current showWhenLoaded flag
        // and returns.
        if (ListUtils.isEmpty(arraylist)) {
            CenterManager.getInstance().loadNextInterstitialAd(showWhenLoaded);
            return;
        }     
        
        // This check comes after the empty-list case, so once no ids are left the fallback runs
        // even without an activity.
        if (mainActivity == null) {
            Logger.log("ApplovinInterstitialOpenAd loadInterstitialAd  mainActivity is null");
            return;
        }

        // While an ad is on screen no new load starts, so the displayed interstitialAd is not
        // replaced.
        if (adShown) {
            Logger.log("ApplovinInterstitialOpenAd loadInterstitialAd  ad is already showed");
            return;
        }        else {
            // Example: with workIds [a, b] and timeOut false, the first call loads a and leaves
            // [b]. If a fails, onAdLoadFailed calls back in and loads b. If b also fails, the next
            // call finds the list empty and defers to CenterManager.
            currentAdId = (String)arraylist.remove(0);
            interstitialAd = new MaxInterstitialAd(currentAdId, mainActivity);
            Logger.log((new StringBuilder()).append("ApplovinInterstitialOpenAd start load currentInterstitialId=").append(currentAdId).append("， loadActivity = ").append(mainActivity.toString()).toString());

            interstitialAd.setListener(new MaxAdListener()
            {

                @Override
                public final void onAdClicked(MaxAd maxad)
                {
                    Logger.log("ApplovinInterstitialOpenAd onAdClicked");
                }

                @Override
                public final void onAdDisplayFailed(MaxAd maxad, MaxError maxerror)
                {
                    Logger.log((new StringBuilder()).append("ApplovinInterstitialOpenAd onAdDisplayFailed  error = ").append(maxerror.getMessage()).toString());
                    // A failed display goes through onAdHidden, so flags reset and close listeners
                    // fire as if the ad had been closed.
                    onAdHidden(maxad);
                }

                @Override
                public final void onAdDisplayed(MaxAd maxad)
                {
                    Logger.log("ApplovinInterstitialOpenAd onAdDisplayed");
                    // adShown blocks loadInterstitialAd until onAdHidden clears it.
                    adShown = true;
                    CenterManager.getInstance().setOpenAdShowing(true);
                }

                @Override
                public final void onAdHidden(MaxAd maxad)
                {
                    Logger.log("ApplovinInterstitialOpenAd onAdHidden");

                    adShown = false;

                    // The ad object is destroyed after each close, so a later showAd fails until a
                    // new load completes.
                    if (interstitialAd != null)
                    {
                        Logger.log("ApplovinInterstitialOpenAd onAdHidden  destroy");
                        interstitialAd.destroy();
                        interstitialAd = null;
                    }
                    CenterManager.getInstance().setOpenAdShowing(false);

                    // closeCallback is the listener passed to the last showAd call that got past
                    // its checks. It is not cleared here, so the next auto-show reuses it.
                    AppOpenAdManager.CloseListener closelistener = closeCallback;
                    if (closelistener != null)
                    {
                        closelistener.onHotStartAd(true);
                        Logger.log("ApplovinInterstitialOpenAd onAdHidden closeAds end");
                    }

                    // CenterManager's global listener is notified as well, after the per-show one.
                    AppOpenAdManager.CloseListener closelistener1 = CenterManager.getInstance().openAdsListener;
                    if (closelistener1 != null) {
                        closelistener1.onHotStartAd(true);
                        
                        return;
                    }
                }

                @Override
                public final void onAdLoadFailed(String s, MaxError maxerror)
                {
                    Logger.log((new StringBuilder()).append("ApplovinInterstitialOpenAd onAdFailedToLoad isTimeOut=").append(timeOut).append(",loadAdError=").append(maxerror.getMessage()).toString());
                    Logger.log((new StringBuilder()).append("ApplovinInterstitialOpenAd adapter onAdLoadFailed id=").append(currentAdId).append(",error = ").append(maxerror.toString()).toString());

                    // When timeOut is set, the flag is cleared and no further ids are tried in
                    // this round.
                    if (timeOut)
                    {
                        timeOut = false;
                        return;
                    }
                    loadInterstitialAd();

                }

                @Override
                public final void onAdLoaded(MaxAd maxad)
                {
                    if(maxad == null){
                        Logger.log((new StringBuilder()).append("ApplovinInterstitialOpenAd onAdLoaded ad is not invalidated").toString());
                        return;
                    }
                    try {
                        String networkName = maxad.getNetworkName();
                        if(!TextUtils.isEmpty(networkName)){
                            Logger.log((new StringBuilder()).append("ApplovinInterstitialOpenAd adapter onAdLoaded getNetworkName = ").append(networkName).append(", id = ").append(currentAdId).toString());
                        } else Logger.log((new StringBuilder()).append("ApplovinInterstitialOpenAd adapter onAdLoaded getNetworkName = null , id = ").append(currentAdId).toString());
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    Logger.log((new StringBuilder()).append("ApplovinInterstitialOpenAd onAdLoaded isTimeOut=").append(timeOut).append(",currentInterstitialId=").append(currentAdId).toString());

                    // A load that finishes after timeOut was set stays in interstitialAd but is
                    // not shown automatically; the flag is reset for the next round.
                    if (timeOut)
                    {
                        timeOut = false;
                        return;
                    }

                    // Auto-show passes no show callback but reuses the current closeCallback.
                    if (showWhenLoaded) showAd(null, closeCallback);
                    return;
                }

            });
            
            try
            {
                interstitialAd.loadAd();
                return;
            }
            catch (Exception exception)
            {
                loadInterstitialAd();
                return;
            }
        } 
    }

    public void showAd(InterstitialShowCallback interstitialshowcallback, AppOpenAdManager.CloseListener closelistener) {
        Logger.log("ApplovinInterstitialOpenAd showAd call");
       
        // Only this not-ready case reports onInterShowFailed; the later refusals return without
        // calling either callback.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            if (interstitialshowcallback != null)
                interstitialshowcallback.onInterShowFailed();
            Logger.log("ApplovinInterstitialOpenAd showAd failed, interstitialAd is null or not ready");
            return;
        }
        
        // Any one of these blocks the show: isInMain, an open ad already showing, or isHotIn
        // together with isHotInAdShowed.
        if(CenterManager.getInstance().isInMain) {
            Logger.log("ApplovinInterstitialOpenAd showAd, show failed, isInMain=true");
            return;
        } else {
            if(CenterManager.getInstance().isOpenAdShowing) {
                Logger.log("ApplovinInterstitialOpenAd showAd, show failed, isOpenAdShowing=true");
                return;
            }

            if(CenterManager.getInstance().isHotIn && CenterManager.getInstance().isHotInAdShowed) {
                Logger.log("ApplovinInterstitialOpenAd showAd, show failed, isHotIn=true, isHotInAdShowed=true");
                return;
            }
        }

        closeCallback = closelistener;
        if (interstitialAd.isReady()) {
            // The open-ad flag is raised before the SDK call. During a hot start, marking the ad
            // as shown makes later showAd calls refuse until isHotInAdShowed is reset elsewhere.
            CenterManager.getInstance().setOpenAdShowing(true);
            if (CenterManager.getInstance().isHotIn) {
                CenterManager.getInstance().setHotInAdShowed(true);
            }
            if (!TextUtils.isEmpty(placement)) {
                                        
                interstitialAd.showAd(placement);
                Logger.log((new StringBuilder()).append("ApplovinInterstitialOpenAd show placement = ").append(placement).toString());
            } else {
                interstitialAd.showAd();
                Logger.log("ApplovinInterstitialOpenAd show placement is null");
            }
        } else {
            Logger.log("ApplovinInterstitialOpenAd show is not ready");
        }
        // onInterShowSuccess reports that a show was requested; the actual display is confirmed
        // only through onAdDisplayed.
        if (interstitialshowcallback != null)
            interstitialshowcallback.onInterShowSuccess();
        Logger.log("ApplovinInterstitialOpenAd show success finish");
    }

    public static InterstitialAdManager instance;
    /**
     * sourceIds is only initialised here; loading reads workIds.
     */
    public ArrayList sourceIds;
    public String placement;
    public MaxInterstitialAd interstitialAd;
    public ArrayList workIds;
    public boolean timeOut;
    public AppOpenAdManager.CloseListener closeCallback;
    public Activity mainActivity;
    /**
     * showWhenLoaded decides whether a finished load is shown at once, and it is also the flag
     * passed to CenterManager when the ids run out.
     */
    public boolean showWhenLoaded;

    public boolean adShown;
    public String currentAdId;
}
