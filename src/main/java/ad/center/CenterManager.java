/*
 * Holds the shared ad state of the app in one lazily created instance and drives the splash chain,
 * the native waterfall and two rewarded lanes from it. parseAdConfig fills the splash list, the
 * native entities and the rewarded source lists per type from JSON. The splash chain walks
 * interstitialList through interstitialIndex and ends by calling openAdsListener; the native
 * waterfall walks nativeAdsMap per place type. Each rewarded lane consumes a copy of the
 * configured list one source at a time, configuring the matching singleton manager, and
 * LaneListener caches loaded ads and refills the lane when its ad closes. application and
 * mainActivity must be set before any load, since the managers and loaders receive them.
 */
package ad.center;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.entity.AppOpenNativeData;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.entity.FacebookAdEntity;
import com.vt.lib.adcenter.entity.NativeEntity;
import com.vt.lib.adcenter.enumeration.PlatformType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.AdaptiveBannerConfig;
import ads.AdmobInterstitialManager;
import ads.AppOpenAdManager;
import ads.BannerLoadTask;
import ads.DeferredTask;
import ads.DelayedLoadRunnable;
import ads.HolderRewardListenerOne;
import ads.HolderRewardListenerTwo;
import ads.IndependentRewardedInterstitialAdManager;
import ads.InterstitialAdManager2;
import ads.InterstitialOpenAdManager;
import ads.ManagerFirstLoadCallback;
import ads.RewardedAdHolder;
import ads.RewardedAdManager;
import ads.RewardedInterstitialAdManager;
import ads.RewardedLoadCallback;
import ads.applovin.AdQueueHolder;
import ads.applovin.BannerAd;
import ads.applovin.InterstitialAdManager;
import ads.applovin.MrecAd;
import ads.applovin.MrecLoadTask;
import ads.applovin.RewardedAdCallbackListener;
import ads.applovin.RewardedAdListener;
import ads.applovin.RewardedAdSessionA;
import ads.applovin.RewardedLaneHolder;
import app.progress.Logger;
import listener.AdEventListener;
import request.AdRequestFactory;
import util.DisplayUtils;
import util.ListUtils;

/**
 * The ad centre: the parsed ad config, the splash (open/interstitial) chain, the native waterfall
 * per place type and the two rewarded lanes the app starts (Rewarded = GROUP_A, Independ =
 * GROUP_B), with the flags the ad managers share.
 */
public final class CenterManager {
    /**
     * Set by getInstance on first use; public, so other code may read or replace it directly.
     */
    public static CenterManager instance;

    /**
     * application is used by dpToPx and handed to managers as their context; mainActivity goes to
     * every manager and loader that starts a load or a show.
     */
    public Application application;
    public Context context;
    public Activity mainActivity;

    /**
     * Flags shared with the ad managers; within this class, parseAdConfig sets
     * isInterstitialEnabled and LaneListener sets isRewardShowing.
     */
    public boolean isVip;
    public boolean isInMain;
    public boolean isHotIn;
    public boolean isHotInAdShowed;
    public boolean isOpenAdShowing;
    public boolean isInterShowing;
    public boolean isRewardShowing;
    public boolean isAppOpenEnabled;
    public boolean isInterstitialEnabled;
    public boolean isAheadLoadEnabled;
    /**
     * Position in interstitialList of the splash step now running; loadNextInterstitialAd
     * increments it before reading.
     */
    public int interstitialIndex;
    public int appOpenNativeLimit;

    /**
     * Hears onHotStartAd when the splash step ends, and is handed to the open-ad and AppLovin
     * interstitial managers as their close listener.
     */
    public AppOpenAdManager.CloseListener openAdsListener;
    /**
     * Splash sources in config order.
     */
    public ArrayList<AdEntity> interstitialList = new ArrayList<>();
    public List<NativeEntity> nativeEntities = new ArrayList<>();
    /**
     * Loaders by native place type, tried in list order; startNativeLoader starts BaseAdLoader,
     * AdaptiveBannerConfig, BannerAd and MrecAd entries.
     */
    public HashMap<String, List<Object>> nativeAdsMap = new HashMap<>();
    /**
     * Ready Rewarded-lane ads by rewarded type, filled by that lane's LaneListener.
     */
    public HashMap<String, AdEntity> rewardedCache = new HashMap<>();
    public RewardListener rewardedListener;
    public RewardIndependListener rewardIndependListener;

    /**
     * Configured sources per rewarded type, shared by both lanes through configuredList; the lanes
     * consume copies.
     */
    private final HashMap<String, ArrayList<AdEntity>> rewardedConfig = new HashMap<>();
    /**
     * Ready Independ-lane ads; showRewardedIndependAd removes an entry when it uses it.
     */
    private final HashMap<String, AdEntity> rewardedIndependCache = new HashMap<>();
    /**
     * Index of the native loader now running for each place type.
     */
    private final HashMap<String, Integer> nativeIndexes = new HashMap<>();
    /**
     * One listener per lane; its flag decides which cache it fills and which lane it refills on
     * close.
     */
    private final AdEventListener rewardedLaneListener = new LaneListener(false);
    private final AdEventListener independLaneListener = new LaneListener(true);
    /**
     * Posts banner, MREC and delayed interstitial loads so they run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean appOpenNativeEnabled;
    private AppOpenNativeData appOpenNativeData;
    private boolean showInterAppopen;
    private boolean needAppForground;
    private boolean exitAppOpenHot;

    /**
     * Lazy creation under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized CenterManager getInstance() {
        if (instance == null) {
            instance = new CenterManager();
        }
        return instance;
    }

    /**
     * Set as the load listener of native loaders; onAdFailed also reaches it when the waterfall
     * runs out or a type has no loaders.
     */
    public interface NativeAdCallback {
        void onAdLoaded(LinearLayout container);

        void onAdFailed(LinearLayout container);
    }

    public interface RewardListener {
        void clearAdListener();
    }

    public interface RewardIndependListener {
        void onAdClosed();
    }

    /** Fills the splash chain, the native placements and the rewarded lane lists from the config JSON. */
    public void parseAdConfig(String json) {
        // Clearing first makes a reparse replace the old config instead of adding to it;
        // nativeAdsMap is not touched.
        interstitialList.clear();
        nativeEntities.clear();
        rewardedConfig.clear();
        // A JSONException ends parsing at that point: entries read before it stay and later
        // sections stay empty. Example: a missing adId in the second interstitial keeps the first
        // one and leaves native and rewarded empty.
        try {
            JSONObject config = new JSONObject(json);
            isInterstitialEnabled = config.optBoolean("interstitialEnabled", false);
            JSONArray interstitial = config.optJSONArray("interstitial");
            // A missing interstitial or native array leaves its list empty.
            for (int i = 0; interstitial != null && i < interstitial.length(); i++) {
                interstitialList.add(readEntity(new AdEntity(), interstitial.getJSONObject(i)));
            }
            JSONArray natives = config.optJSONArray("native");
            for (int i = 0; natives != null && i < natives.length(); i++) {
                JSONObject item = natives.getJSONObject(i);
                // type and list are required per native entry; height and styleType default to 0
                // when absent.
                NativeEntity nativeEntity = new NativeEntity(item.getString("type"), item.optInt("height"), item.optInt("styleType"));
                JSONArray list = item.getJSONArray("list");
                for (int j = 0; j < list.length(); j++) {
                    nativeEntity.getList().add(readEntity(new AdEntity(), list.getJSONObject(j)));
                }
                nativeEntities.add(nativeEntity);
            }
            JSONObject rewarded = config.optJSONObject("rewarded");
            // names() gives null for an empty object, which the loop treats like a missing
            // section.
            JSONArray types = rewarded == null ? null : rewarded.names();
            for (int i = 0; types != null && i < types.length(); i++) {
                String rewardedType = types.getString(i);
                JSONArray list = rewarded.getJSONArray(rewardedType);
                ArrayList<AdEntity> entities = new ArrayList<>();
                for (int j = 0; j < list.length(); j++) {
                    JSONObject item = list.getJSONObject(j);
                    // Sources of unknown type are dropped; a rewarded type whose sources are all
                    // unknown still gets an empty list.
                    AdEntity entity = newRewardedEntity(item.getString("type"));
                    if (entity != null) {
                        entities.add(readEntity(entity, item));
                    }
                }
                rewardedConfig.put(rewardedType, entities);
            }
            Logger.log("centermanager parseAdConfig interstitial=" + interstitialList.size() + ", native=" + nativeEntities.size() + ", rewarded=" + rewardedConfig.keySet());
        } catch (JSONException e) {
            Logger.log("centermanager parseAdConfig error = " + e.getMessage());
        }
    }

    /**
     * type and adId are required and throw when missing; placement is optional and null when
     * absent.
     */
    private static AdEntity readEntity(AdEntity entity, JSONObject item) throws JSONException {
        entity.setType(item.getString("type"));
        entity.setAdId(item.getString("adId"));
        entity.setPlacement(item.optString("placement", null));
        return entity;
    }

    /** The entity class of a rewarded-lane source picks the manager that loads it. */
    private static AdEntity newRewardedEntity(String type) {
        if (PlatformType.ADMOB.getValue().equals(type)) return new AdmobAdEntity();
        if (PlatformType.ADMOB_INTERSTITIAL.getValue().equals(type)) return new AdmobInterstitialAdEntity();
        if (PlatformType.ADMOB_NORMAL_INTERSTITIAL.getValue().equals(type)) return new AdmobNormalInterstitialAdEntity();
        if (PlatformType.APPLOVIN.getValue().equals(type)) return new ApplovinRewardedAdEntity();
        if (PlatformType.APPLOVIN_INTERSTITIAL.getValue().equals(type)) return new ApplovinInterstitialAdEntity();
        if (PlatformType.FACEBOOK.getValue().equals(type)) return new FacebookAdEntity();
        return null;
    }

    /**
     * Rounds to the nearest pixel; needs application to be set.
     */
    public int dpToPx(int dp) {
        return Math.round(DisplayUtils.dpToPx(application, dp));
    }

    public void setAppOpenEnabled(boolean enabled) {
        isAppOpenEnabled = enabled;
    }

    public void setOpenAdShowing(boolean showing) {
        isOpenAdShowing = showing;
    }

    public void setHotInAdShowed(boolean showed) {
        isHotInAdShowed = showed;
    }

    public void setAppOpenNativeEnabled(boolean enabled) {
        appOpenNativeEnabled = enabled;
    }

    public void setAppOpenNativeData(AppOpenNativeData data) {
        appOpenNativeData = data;
    }

    public void setShowInterAppopen(boolean show) {
        showInterAppopen = show;
    }

    public void setNeedAppForground(boolean need) {
        needAppForground = need;
    }

    public void setExitAppOpenHot(boolean exit) {
        exitAppOpenHot = exit;
    }

    // ---- splash chain: interstitialList walked by interstitialIndex, ended through openAdsListener

    /** The splash ad step is over; the listener (the splash screen) moves on. */
    public void notifyAdFinished(boolean ok) {
        // ok is passed through unchanged; with no listener set, the end of the step is not
        // reported.
        Logger.log("centermanager notifyAdFinished ok=" + ok);
        if (openAdsListener != null) {
            openAdsListener.onHotStartAd(ok);
        }
    }

    /** The app-open native ad loaded: the app has no full-screen native page, so the splash ad step ends. */
    public static void onAppOpenNativeLoaded(CenterManager host) {
        // A loaded app-open native ad counts as a successful splash step.
        host.notifyAdFinished(true);
    }

    /** Moves the splash chain to the next entry of interstitialList and starts it. */
    public void loadNextInterstitialAd(boolean showWhenLoaded) {
        // The index is incremented before it is read, so a call starts the entry after the current
        // index; a chain that should start at entry 0 needs the index one below it.
        interstitialIndex++;
        Logger.log("centermanager loadNextInterstitialAd index=" + interstitialIndex + ", showWhenLoaded=" + showWhenLoaded);
        // Past the last entry the chain ends as a failure: with two entries and the index moved to
        // 2, notifyAdFinished(false) is called.
        if (interstitialIndex >= interstitialList.size()) {
            notifyAdFinished(false);
            return;
        }
        AdEntity entity = interstitialList.get(interstitialIndex);
        String type = entity.getType();
        // Each source type configures its singleton manager with only this entry's id, so the
        // manager tries just that id.
        if (PlatformType.OPENADS.getValue().equals(type)) {
            AppOpenAdManager openAdManager = AppOpenAdManager.getInstance();
            openAdManager.application = application;
            openAdManager.currentActivity = mainActivity;
            openAdManager.closeListener = openAdsListener;
            openAdManager.isCanShowAd = true;
            openAdManager.loadIdList.clear();
            openAdManager.loadIdList.add(entity.getAdId());
            openAdManager.fetchAd(showWhenLoaded);
        } else if (PlatformType.ADMOB.getValue().equals(type) || PlatformType.APPLOVIN.getValue().equals(type)) {
            // With interstitials turned off in the config, an interstitial entry ends the step as
            // a success without loading anything.
            if (!isInterstitialEnabled) {
                notifyAdFinished(true);
            } else if (PlatformType.ADMOB.getValue().equals(type)) {
                InterstitialOpenAdManager interstitialManager = InterstitialOpenAdManager.getInstance();
                interstitialManager.application = application;
                interstitialManager.loadIds.clear();
                interstitialManager.loadIds.add(entity.getAdId());
                interstitialManager.preload(mainActivity, showWhenLoaded);
            } else {
                InterstitialAdManager applovinManager = InterstitialAdManager.getInstance();
                applovinManager.mainActivity = mainActivity;
                applovinManager.sourceIds.clear();
                applovinManager.sourceIds.add(entity.getAdId());
                // The source and work id lists both get the one id.
                applovinManager.workIds.clear();
                applovinManager.workIds.add(entity.getAdId());
                applovinManager.placement = entity.getPlacement();
                applovinManager.showWhenLoaded = showWhenLoaded;
                applovinManager.closeCallback = openAdsListener;
                applovinManager.loadInterstitialAd();
            }
        } else if (PlatformType.OPENADS_NATIVE.getValue().equals(type)) {
            // App-open native sources load through their own loader, whose listener ends the step
            // through onAppOpenNativeLoaded. A source of any other type starts nothing.
            new AppopenNativeAdLoader(entity.getAdId()).loadNativeAd(new AppOpenNativeAdLoadListener(this));
        }
    }

    // ---- native waterfall: nativeAdsMap[type] tried in order

    public void startLoadNativeByType(String type, LinearLayout container, NativeAdCallback callback) {
        // Each start resets the type's index, so a waterfall begins at its first loader.
        nativeIndexes.put(type, 0);
        List<Object> loaders = nativeAdsMap.get(type);
        // A type with no loaders fails at once.
        if (ListUtils.isEmpty(loaders)) {
            callback.onAdFailed(container);
            return;
        }
        startNativeLoader(loaders.get(0), type, container, callback);
    }

    /**
     * Behaves exactly like startLoadNativeByType.
     */
    public void loadNativeAdWithCallback(String type, LinearLayout container, NativeAdCallback callback) {
        startLoadNativeByType(type, container, callback);
    }

    /** The current loader of the type failed: the next one starts, or the callback hears the failure. */
    public void loadNextNativeAd(String type, LinearLayout container, NativeAdCallback callback) {
        Integer current = nativeIndexes.get(type);
        // Example: with three loaders and index 1, the loader at index 2 starts; when it fails,
        // next is 3, so the index resets to 0 and onAdFailed runs. A type that was never started
        // begins at index 1.
        int next = (current == null ? 0 : current) + 1;
        List<Object> loaders = nativeAdsMap.get(type);
        Logger.log("centermanager loadNextNativeAd type=" + type + ", index=" + next);
        if (loaders == null || next >= loaders.size()) {
            nativeIndexes.put(type, 0);
            if (callback != null) {
                callback.onAdFailed(container);
            }
            return;
        }
        nativeIndexes.put(type, next);
        startNativeLoader(loaders.get(next), type, container, callback);
    }

    private void startNativeLoader(Object loader, String type, LinearLayout container, NativeAdCallback callback) {
        // The loader's class decides how it is started. Each kind gets the container and the
        // callback, and an object of any other class starts nothing.
        if (loader instanceof BaseAdLoader) {
            BaseAdLoader adLoader = (BaseAdLoader) loader;
            adLoader.setAdContainer(container);
            adLoader.setLoadListener(callback);
            adLoader.loadAd(mainActivity);
        } else if (loader instanceof AdaptiveBannerConfig) {
            AdaptiveBannerConfig banner = (AdaptiveBannerConfig) loader;
            banner.activity = mainActivity;
            banner.container = container;
            banner.listener = callback;
            // positionId, slotId and tag carry the place type into the loaders.
            banner.positionId = type;
            banner.isLoading = true;
            // Banner and MREC loads are posted, so they run on the main thread after the current
            // message.
            handler.post(new BannerLoadTask(banner, mainActivity, container));
        } else if (loader instanceof BannerAd) {
            BannerAd banner = (BannerAd) loader;
            banner.container = container;
            banner.callback = callback;
            banner.slotId = type;
            handler.post(new ads.applovin.BannerLoadTask(banner, mainActivity, container));
        } else if (loader instanceof MrecAd) {
            MrecAd mrec = (MrecAd) loader;
            mrec.container = container;
            mrec.callback = callback;
            mrec.tag = type;
            handler.post(new MrecLoadTask(mrec, mainActivity, container));
        }
    }

    // ---- Rewarded lane (GROUP_A): RewardedLaneHolder, rewardedCache, shown by app.ads.ShowRewardedAdTask

    public boolean isRewardedAvailable(String rewardedType) {
        // True once this lane's listener has cached a loaded ad for the type.
        return rewardedCache.containsKey(rewardedType);
    }

    public void refreshRewardedList(String rewardedType) {
        // Points the single Rewarded lane at this type, replacing any type it held.
        RewardedLaneHolder lane = RewardedLaneHolder.getInstance();
        lane.key = rewardedType;
        lane.sourceList = configuredList(rewardedType);
        // Copied, because loadNextRewarded removes from the work list while sourceList is the
        // configured list itself.
        lane.workList = new ArrayList(lane.sourceList);
    }

    public void loadRewardedAd(String rewardedType) {
        // Loads the first remaining source; the lane must have been refreshed for this type, or it
        // runs on whatever the last refresh left.
        loadNextRewarded(rewardedType);
    }

    /** Starts the next source of the Rewarded lane with the manager its entity class names. */
    public void loadNextRewarded(String rewardedType) {
        ArrayList workList = RewardedLaneHolder.getInstance().workList;
        Logger.log("centermanager loadNextRewarded type=" + rewardedType + ", left=" + workList.size());
        // An empty list ends the lane quietly, and the listener hears nothing more.
        if (ListUtils.isEmpty(workList)) {
            return;
        }
        // Taking the source off the list makes the next call move on to the following one.
        AdEntity entity = (AdEntity) workList.remove(0);
        String adId = entity.getAdId();
        if (entity instanceof AdmobAdEntity) {
            RewardedAdManager manager = RewardedAdManager.getInstance();
            manager.context = application;
            manager.activity = mainActivity;
            manager.listener = rewardedLaneListener;
            manager.rewardedType = rewardedType;
            manager.adUnitId = adId;
            manager.loading = true;
            // The load starts here directly, and ManagerFirstLoadCallback passes the result to the
            // manager.
            RewardedAd.load(application, adId, AdRequestFactory.create(), new ManagerFirstLoadCallback(manager));
        } else if (entity instanceof AdmobInterstitialAdEntity) {
            RewardedInterstitialAdManager manager = RewardedInterstitialAdManager.getInstance();
            manager.context = application;
            manager.activity = mainActivity;
            manager.adListener = rewardedLaneListener;
            manager.rewardedType = rewardedType;
            manager.adIdQueue.clear();
            manager.adIdQueue.add(adId);
            manager.adLoading = true;
            manager.loadAd();
        } else if (entity instanceof AdmobNormalInterstitialAdEntity) {
            AdmobInterstitialManager manager = AdmobInterstitialManager.getInstance();
            manager.activity = mainActivity;
            manager.adListener = rewardedLaneListener;
            manager.rewardedType = rewardedType;
            manager.baseIdList.clear();
            manager.baseIdList.add(adId);
            // Posted, so the load starts after the current main-thread message.
            handler.post(new DelayedLoadRunnable(manager));
        } else if (entity instanceof ApplovinRewardedAdEntity) {
            ads.applovin.RewardedAdManager manager = ads.applovin.RewardedAdManager.getInstance();
            manager.activity = mainActivity;
            manager.callback = rewardedLaneListener;
            manager.rewardedType = rewardedType;
            manager.adId = adId;
            manager.placement = entity.getPlacement();
            // The AppLovin rewarded manager gets the lane's remaining list itself, not a copy.
            manager.pending = workList;
            manager.loading = true;
            manager.rewardedAd = MaxRewardedAd.getInstance(adId, mainActivity);
            manager.rewardedAd.setListener(new RewardedAdListener(manager));
            manager.rewardedAd.loadAd();
        } else {
            // AppLovin interstitial and Facebook sources have no rewarded manager
            loadNextRewarded(rewardedType);
        }
    }

    // ---- Independ lane (GROUP_B): AdQueueHolder (pendingA = configured, pendingB = left, extra = type)

    public boolean isRewardedIndependAvailable(String rewardedType) {
        return rewardedIndependCache.containsKey(rewardedType);
    }

    public void refreshRewardedIndependList(String rewardedType) {
        // Same shape as the Rewarded lane: pendingA keeps the configured list, pendingB is the
        // copy that is consumed, and extra holds the type.
        AdQueueHolder lane = AdQueueHolder.getInstance();
        lane.extra = rewardedType;
        lane.pendingA = configuredList(rewardedType);
        lane.pendingB = new ArrayList((ArrayList) lane.pendingA);
    }

    public void loadRewardedIndependAd(String rewardedType) {
        loadNextRewardedIndependAd(rewardedType);
    }

    /** Starts the next source of the Independ lane with the manager its entity class names. */
    public void loadNextRewardedIndependAd(String rewardedType) {
        // pendingB is used as an ArrayList, so refreshRewardedIndependList must run first to set
        // it.
        ArrayList workList = (ArrayList) AdQueueHolder.getInstance().pendingB;
        Logger.log("centermanager loadNextRewardedIndependAd type=" + rewardedType + ", left=" + workList.size());
        if (ListUtils.isEmpty(workList)) {
            return;
        }
        AdEntity entity = (AdEntity) workList.remove(0);
        String adId = entity.getAdId();
        if (entity instanceof AdmobAdEntity) {
            RewardedAdHolder holder = RewardedAdHolder.getInstance();
            holder.context = application;
            holder.activity = mainActivity;
            holder.listener = independLaneListener;
            holder.rewardedType = rewardedType;
            holder.adUnitId = adId;
            holder.loading = true;
            RewardedAd.load(application, adId, AdRequestFactory.create(), new RewardedLoadCallback(holder));
        } else if (entity instanceof AdmobInterstitialAdEntity) {
            IndependentRewardedInterstitialAdManager manager = IndependentRewardedInterstitialAdManager.getInstance();
            manager.context = application;
            manager.activity = mainActivity;
            manager.adListener = independLaneListener;
            manager.rewardedType = rewardedType;
            manager.adIdQueue.clear();
            manager.adIdQueue.add(adId);
            manager.adLoading = true;
            manager.loadAd();
        } else if (entity instanceof AdmobNormalInterstitialAdEntity) {
            InterstitialAdManager2 manager = InterstitialAdManager2.getInstance();
            manager.activity = mainActivity;
            manager.adListener = independLaneListener;
            manager.rewardedType = rewardedType;
            manager.idList.clear();
            manager.idList.add(adId);
            handler.post(new DeferredTask(manager));
        } else if (entity instanceof ApplovinRewardedAdEntity) {
            RewardedAdSessionA session = RewardedAdSessionA.getInstance();
            session.activity = mainActivity;
            session.callback = independLaneListener;
            session.rewardType = rewardedType;
            session.adUnitId = adId;
            session.placement = entity.getPlacement();
            // As in the Rewarded lane, the session holds the remaining list itself.
            session.fallbackQueue = workList;
            session.loading = true;
            session.rewardedAd = MaxRewardedAd.getInstance(adId, mainActivity);
            session.rewardedAd.setListener(new RewardedAdCallbackListener(session));
            session.rewardedAd.loadAd();
        } else {
            // AppLovin interstitial and Facebook sources have no rewarded manager
            loadNextRewardedIndependAd(rewardedType);
        }
    }

    /** Shows the cached Independ-lane ad of the type, as ShowRewardedAdTask does for the Rewarded lane. */
    public void showRewardedIndependAd(String rewardedType) {
        Logger.log("centermanager showRewardedIndependAd call: " + rewardedType);
        // Removing the entry means each cached ad is used once here. With nothing cached, the lane
        // is refreshed and reloaded, so a later call may find an ad.
        AdEntity entity = rewardedIndependCache.remove(rewardedType);
        if (entity == null) {
            refreshRewardedIndependList(rewardedType);
            loadRewardedIndependAd(rewardedType);
            return;
        }
        if (entity instanceof AdmobAdEntity) {
            RewardedAdHolder holder = RewardedAdHolder.getInstance();
            // A show that is already running is not started again.
            if (holder.showing) {
                return;
            }
            // rewardedAd is used first; pendingAd is shown only when rewardedAd is null.
            if (holder.rewardedAd != null) {
                holder.rewardedAd.show(holder.activity, new HolderRewardListenerTwo(holder, 0));
            } else if (holder.pendingAd != null) {
                holder.pendingAd.show(holder.activity, new HolderRewardListenerOne(holder, 0));
            }
        } else if (entity instanceof AdmobInterstitialAdEntity) {
            IndependentRewardedInterstitialAdManager manager = IndependentRewardedInterstitialAdManager.getInstance();
            if (!manager.isShowing && manager.rewardedAd != null) {
                manager.showRewardedAd();
            }
        } else if (entity instanceof AdmobNormalInterstitialAdEntity) {
            InterstitialAdManager2 manager = InterstitialAdManager2.getInstance();
            if (manager.interstitialAd != null && manager.activity != null) {
                manager.interstitialAd.show(manager.activity);
            }
        } else if (entity instanceof ApplovinRewardedAdEntity) {
            RewardedAdSessionA session = RewardedAdSessionA.getInstance();
            // Nothing is shown while another show runs or while the MAX ad is missing or not
            // ready.
            if (session.showing || session.rewardedAd == null || !session.rewardedAd.isReady()) {
                return;
            }
            // The placement is passed only when one was configured.
            if (TextUtils.isEmpty(session.placement)) {
                session.rewardedAd.showAd();
            } else {
                session.rewardedAd.showAd(session.placement);
            }
        }
    }

    private ArrayList<AdEntity> configuredList(String rewardedType) {
        // Returns the stored list itself, not a copy; an unknown type gives a fresh empty list, so
        // the lane has nothing to load.
        ArrayList<AdEntity> list = rewardedConfig.get(rewardedType);
        return list == null ? new ArrayList<>() : list;
    }

    /** Events of the two started lanes: cache the loaded ad, track showing, tell the screen and refill on close. */
    private final class LaneListener implements AdEventListener {
        private final boolean independ;

        LaneListener(boolean independ) {
            this.independ = independ;
        }

        @Override
        public void onAdLoaded(AdEntity adEntity) {
            // Keyed by the type the entity carries, which is the key isRewardedAvailable and
            // isRewardedIndependAvailable look up.
            Logger.log("centermanager rewarded onAdLoaded type=" + adEntity.getRewardedType() + ", independ=" + independ);
            (independ ? rewardedIndependCache : rewardedCache).put(adEntity.getRewardedType(), adEntity);
        }

        @Override
        public void onAdFailedToLoad() {
            Logger.log("centermanager rewarded onAdFailedToLoad, independ=" + independ);
        }

        @Override
        public void onAdOpened() {
            Logger.log("centermanager rewarded onAdOpened, independ=" + independ);
        }

        @Override
        public void onAdShowed() {
            // Shared by both lanes and cleared again on close.
            isRewardShowing = true;
        }

        @Override
        public void onAdClosed(String rewardedType) {
            // After the screen's listener hears of the close, the lane restarts from the first
            // configured source for the closed type.
            isRewardShowing = false;
            if (independ) {
                if (rewardIndependListener != null) {
                    rewardIndependListener.onAdClosed();
                }
                refreshRewardedIndependList(rewardedType);
                loadRewardedIndependAd(rewardedType);
            } else {
                if (rewardedListener != null) {
                    rewardedListener.clearAdListener();
                }
                refreshRewardedList(rewardedType);
                loadRewardedAd(rewardedType);
            }
        }

        @Override
        public void onEarnedReward(int amount, String rewardedType) {
            Logger.log("centermanager rewarded onEarnedReward amount=" + amount + ", type=" + rewardedType);
        }
    }

    // ---- lanes the app never starts: their managers step on here, with no configured entries left

    public void loadNextInterstitialAd(String rewardedType) {
        // Differs from the splash method only by parameter type: a String argument lands here and
        // is only logged.
        loadNextIn("Interstitial", rewardedType);
    }

    public void loadNextRewardedSpone(String rewardedType) {
        loadNextIn("Spone", rewardedType);
    }

    public void loadNextRewardedSptwo(String rewardedType) {
        loadNextIn("Sptwo", rewardedType);
    }

    public void loadNextRewardedSpthree(String rewardedType) {
        loadNextIn("Spthree", rewardedType);
    }

    public void loadNextRewardedSpfour(String rewardedType) {
        loadNextIn("Spfour", rewardedType);
    }

    public void loadNextRewardedSpfive(String rewardedType) {
        loadNextIn("Spfive", rewardedType);
    }

    public void loadNextRewardedSpsix(String rewardedType) {
        loadNextIn("Spsix", rewardedType);
    }

    public void loadNextRewardedSolid(String rewardedType) {
        loadNextIn("Solid", rewardedType);
    }

    public void loadNextRewardedStandard(String rewardedType) {
        loadNextIn("Standard", rewardedType);
    }

    public void loadNextRewardedSpecific(String rewardedType) {
        loadNextIn("Specific", rewardedType);
    }

    public void loadNextRewardedAdC(String rewardedType) {
        loadNextIn("AdC", rewardedType);
    }

    public void loadNextRewardedAdE(String rewardedType) {
        loadNextIn("AdE", rewardedType);
    }

    public void loadNextRewardedAdG(String rewardedType) {
        loadNextIn("AdG", rewardedType);
    }

    public void loadNextRewardedAdI(String rewardedType) {
        loadNextIn("AdI", rewardedType);
    }

    public void onRewardedIdsExhausted2(String rewardedType) {
        loadNextIn("Exhausted", rewardedType);
    }

    public void onRewardedIdsExhaustedAlt(String rewardedType) {
        loadNextIn("ExhaustedAlt", rewardedType);
    }

    public void onRewardedIdsExhaustedSecond(String rewardedType) {
        loadNextIn("ExhaustedSecond", rewardedType);
    }

    /**
     * Only logs: no manager is started and no listener is told.
     */
    private void loadNextIn(String lane, String rewardedType) {
        Logger.log("centermanager loadNext " + lane + " type=" + rewardedType + ": the lane has no configured entries");
    }
}
