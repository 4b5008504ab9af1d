/*
 * Runs the splash screen. It starts a billing connection, applies remote config settings and XML
 * defaults, and starts a background fetch of remote config. VIP users then wait two seconds and go
 * to MainActivity; everyone else takes the ad startup path. That path initializes AppLovin, loads
 * the splash native ad into the content layout, arms a timeout sized from stored preferences, and
 * shows the first entry of CenterManager's interstitial list according to its platform type.
 * CenterManager's singleton carries the shared state, and DispatchingCallback becomes its open-ads
 * listener before any branch reads it.
 */
package com.vk.aivoicechat

import ad.center.AppLovinInitListener
import ad.center.AppOpenNativeAdLoadListener
import ad.center.AppOpenTimeoutTask
import ad.center.CenterManager
import ad.center.InterstitialShowCallback
import ads.AppOpenAdManager
import ads.InterstitialOpenAdManager
import analytics.Analytics
import app.config.SplashRemoteConfigHandler
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log
import ads.applovin.InterstitialAdManager
import base.BaseActivity
import billing.PurchasesListener
import app.callbacks.DispatchingCallback
import com.android.billingclient.api.BillingClient
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.concurrent.FirebaseExecutors
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.vk.aivoicechat.ad.AdPlaceType
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader
import com.vt.lib.adcenter.enumeration.PlatformType
import crashreporting.SettingsHolder
import app.databinding.IncludeToolbarBinding
import app.progress.Logger
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import remoteconfig.ActivateController
import admanager.AppPrefs
import util.ListUtils
import java.io.IOException

class SplashActivity : BaseActivity<IncludeToolbarBinding>() {
    /**
     * Assigned in initView before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: ActivateController
    // Minimum interval between remote config fetches, in seconds
    private val minimumFetchIntervalSeconds = 60
    /**
     * Main-looper handler that runs the two-second delayed navigation for VIP users.
     */
    val handler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Registered below as CenterManager's open-ads listener, which each ad branch then passes to
     * its show call.
     */
    private val callback = DispatchingCallback(this)
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        Analytics.logEvent("EnterSplashPage")
        val purchasesListener = PurchasesListener(8)
        val billingClient = BillingClient.newBuilder(this).setListener(purchasesListener).enablePendingPurchases().build()
        // The connection starts asynchronously, and BillingSetupListener receives the setup
        // result. The splash flow does not wait for it.
        billingClient.startConnection(BillingSetupListener(billingClient, this))
        remoteConfig = FirebaseApp.getInstance().get(j4.l_2::class.java).b()

        val settingsBuilder = j4.g_2.a_2()
        settingsBuilder.a = ConfigFetchHandler.j
        // A negative interval is rejected here; with minimumFetchIntervalSeconds fixed at 60 this
        // check never throws.
        val minimumFetchInterval = minimumFetchIntervalSeconds.toLong()
        if (minimumFetchInterval < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. " + minimumFetchInterval +
                        " is an invalid argument"
            )
        }
        settingsBuilder.a = minimumFetchInterval
        val configSettings = j4.g_2(settingsBuilder)
        val settingsConfig = remoteConfig
        // Tasks.call runs the settings callable on the config executor, so initView continues
        // without waiting for the settings to apply.
        Tasks.call(settingsConfig.executor, j4.d_2(settingsConfig, configSettings))

        // Read the default remote config values from the XML resource
        val defaultsConfig = remoteConfig
        val context: Context = defaultsConfig.a
        // Collects key/value pairs from the defaults XML. If parsing fails midway, pairs read
        // before the error stay in the map and are still applied below.
        val defaults = HashMap<String, String>()
        try {
            val resources: Resources? = context.resources
            // A null Resources only logs, and the empty map is still passed on.
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                // Each entry element should hold key and value children. The current tag name is
                // tracked so that TEXT events are routed to key or value.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // On the closing entry tag, the pair is stored only if both parts were
                        // seen. Both are then cleared so one entry's text cannot carry into the
                        // next; for example, an entry with a key but no value is logged and
                        // dropped.
                        if (xml.name.equals("entry")) {
                            if (key != null && value != null) {
                                // A repeated key replaces the earlier value, so the last entry in
                                // the file wins.
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            key = null
                            value = null
                        }
                        // Clearing the tag name on every end tag keeps text between elements from
                        // being taken as a key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        // The run block lets the JSON failure path exit with return@run, which skips the defaults
        // update while initView goes on.
        run {
            val defaultsContainer: com.google.firebase.remoteconfig.internal.b_2
            try {
                val containerBuilder = com.google.firebase.remoteconfig.internal.b_2.c()
                containerBuilder.a = JSONObject(defaults)
                defaultsContainer = containerBuilder.a()
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult<Void?>(null)
                return@run
            }
            defaultsConfig.f.d(defaultsContainer).onSuccessTask(FirebaseExecutors.directExecutor(), A.b_2())
        }

        // Fetch the remote config and activate it
        val fetchConfig = remoteConfig
        val fetchHandler: ConfigFetchHandler = fetchConfig.g
        val metadata = fetchHandler.h
        val minimumInterval = metadata.a.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.j)
        val headers = HashMap(fetchHandler.i)
        headers["X-Firebase-RC-Fetch-Type"] = ConfigFetchHandler.FetchType.BASE.a() + "/1"
        val cachedTask = fetchHandler.f.load()
        // continueWithTask runs its continuation once the cached load completes, whether it
        // succeeded or failed; onSuccessTask chains only after success.
        val fetchTask = cachedTask.continueWithTask(fetchHandler.c, k4.f_2(fetchHandler, minimumInterval, headers))
            .onSuccessTask(FirebaseExecutors.directExecutor(), G2.q_2())
        // The listener copies the values into the app's preferences; the splash logic below runs
        // without waiting for the fetch.
        fetchTask.onSuccessTask(fetchConfig.executor, SplashRemoteConfigHandler(fetchConfig, 3)).addOnCompleteListener(SplashRemoteConfigHandler(this, 0))
        // VIP status comes from the boolean vip in the VIP preferences and defaults to false. VIP
        // users skip every ad step: CenterManager is flagged as VIP and MainActivity opens after a
        // fixed 2000 ms.
        if (getSharedPreferences("VIP", MODE_PRIVATE).getBoolean("vip",false)){
            val vipManager = CenterManager.getInstance()
            Logger.log("centermanager setVip vip=true")
            vipManager.isVip = true
            handler.postDelayed({ navigateToMain() }, 2000L)
        }else{
            if (getSharedPreferences("VIP", MODE_PRIVATE).getBoolean("vip",false)){
                val exception = RuntimeException("Shouldn't come here, there is no next step")
                val crashlytics = FirebaseApp.getInstance().get(SettingsHolder::class.java)
                    ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                val controller: com.google.firebase.crashlytics.internal.common.f_2 = crashlytics.settingsController.g
                val thread = Thread.currentThread()
                val timestamp = System.currentTimeMillis()
                val logTask = H3.r_2(controller, timestamp, exception, thread)
                val worker = controller.e
                worker.a(H3.j_2(logTask))
            }else{
                CenterManager.getInstance()
                // The mediation provider is set before initializeSdk. AppLovinInitListener
                // receives the result asynchronously, so the steps below do not wait for AppLovin
                // to finish.
                AppLovinSdk.getInstance(this).setMediationProvider("max")
                Logger.log("centermanager  initApplovinAd  start  isDebug = false")
                AppLovinSdk.initializeSdk(this, AppLovinInitListener())
                AppLovinSdk.getInstance(this).settings.setVerboseLogging(false)
                CenterManager.getInstance().setNeedAppForground(false)

                val mainStateManager = CenterManager.getInstance()
                Logger.log("centermanager setInMain setInMain=false")
                mainStateManager.isInMain = false

                CenterManager.getInstance().setExitAppOpenHot(false)
                CenterManager.getInstance()
                AppOpenAdManager.getInstance()
                Logger.log("splash page native ad, load")
                // Loads the splash native ad into binding.contentLayout under the SPLASH place
                // type, with a listener that holds this activity.
                CenterManager.getInstance().startLoadNativeByType(AdPlaceType.SPLASH.type,binding.contentLayout,SplashNativeAdListener(this))
                // Splash duration in seconds, depending on a hot or a cold start
                val splashSeconds: Float
                if (CenterManager.getInstance().isHotIn) {
                    AppPrefs.getInstance()
                    splashSeconds = AppPrefs.preferences.getFloat("AdManager_SplashHotInDuration", 5.0f)
                } else {
                    AppPrefs.getInstance()
                    splashSeconds = AppPrefs.preferences.getFloat("AdManager_SplashActDuration", 8.0f)
                }
                // Seconds become milliseconds: the cold-start default 8.0 gives 8000.0f and then
                // 8000 ms, and a stored 2.5 gives 2500 ms.
                val splashTime = splashSeconds * 1000
                val adsManager = CenterManager.getInstance()
                val timeoutMillis = splashTime.toLong()
                // Must be set before the branches below read adsManager.openAdsListener.
                adsManager.openAdsListener = callback
                // The current thread needs a looper or the !! throws. No reference to this handler
                // is kept, so this class cannot cancel the timeout task once it is posted.
                Handler(Looper.myLooper()!!).postDelayed(AppOpenTimeoutTask(adsManager, timeoutMillis), timeoutMillis)
                // The index is reset and only the first entry is read, so interstitialList must
                // hold at least one entry or interstitialList[0] throws.
                adsManager.interstitialIndex = 0
                val interstitialList = adsManager.interstitialList
                val entity = interstitialList[0]
                Logger.log(
                    "adcenterManager startInterOrOpenAdsForMultiple mInterstitialList.size=" + interstitialList.size +
                            ", currentInterstitialIndex=" + adsManager.interstitialIndex + ", id=" + entity.adId
                )
                // The entry's type string selects open ads, an AdMob interstitial, an AppLovin
                // interstitial or an open-ad native. Any other type shows nothing from this chain.
                if (entity.type.equals(PlatformType.OPENADS.value)) {
                    Logger.log("centermanager openadmulti optOpenAdsMultipleByType admob openad")
                    val openAdManager = AppOpenAdManager.getInstance()
                    val application = adsManager.application
                    // The open-ad manager gets the application and a pending id list cut down to
                    // this entry's single ad id.
                    openAdManager.isCanShowAd = true
                    openAdManager.application = application
                    val adId = entity.adId
                    val adIdList = openAdManager.pendingIds
                    adIdList.clear()
                    adIdList.add(adId)
                    val showManager = AppOpenAdManager.getInstance()
                    val showCallback = adsManager.openAdsListener
                    Logger.log("adcenter  AppOpenAdsManager  startOpenAds  isNeedShow = true")
                    val idList = showManager.pendingIds
                    Logger.log("adcenter  AppOpenAdsManager  startOpenAds  idList size= " + idList.size)
                    if (ListUtils.isEmpty(idList)) {
                        CenterManager.getInstance().notifyAdFinished(true)
                    } else {
                        Logger.log("adcenter  AppOpenAdsManager  startOpenAds  activity = " + this)
                        showManager.currentActivity = this
                        showManager.closeListener = showCallback
                        showManager.isCanShowAd = true
                        Logger.log("adcenter  AppOpenAdsManager  startOpenAds  start")
                        // The current activity, close listener and load list are all set before
                        // the showAdIfAvailable(false) call.
                        val loadingIdList = showManager.loadIdList
                        loadingIdList.clear()
                        loadingIdList.addAll(idList)
                        showManager.showAdIfAvailable(false)
                    }
                } else if (entity.type.equals(PlatformType.ADMOB.value)) {
                    Logger.log("centermanager openadmulti optOpenAdsMultipleByType admob inter")
                    // With interstitials disabled, each interstitial branch calls
                    // notifyAdFinished(true) instead of showing anything.
                    if (adsManager.isInterstitialEnabled) {
                        val interstitialManager = InterstitialOpenAdManager.getInstance()
                        interstitialManager.application = adsManager.application
                        val adId = entity.adId
                        val adIdList = interstitialManager.loadIds
                        adIdList.clear()
                        adIdList.add(adId)
                        // preload runs right before show on the same manager, with its id list
                        // reduced to this entry's single ad id.
                        InterstitialOpenAdManager.getInstance().preload(this, true)
                        InterstitialOpenAdManager.getInstance().show(InterstitialShowCallback(adsManager), adsManager.openAdsListener)
                    } else {
                        CenterManager.getInstance().notifyAdFinished(true)
                    }
                } else if (entity.type.equals(PlatformType.APPLOVIN.value)) {
                    Logger.log("centermanager openadmulti optOpenAdsMultipleByType applovin inter")
                    if (adsManager.isInterstitialEnabled) {
                        val applovinManager = InterstitialAdManager.getInstance()
                        val applovinCallback = InterstitialShowCallback(adsManager)
                        applovinCallback.target = adsManager
                        applovinManager.showAd(applovinCallback, adsManager.openAdsListener)
                    } else {
                        CenterManager.getInstance().notifyAdFinished(true)
                    }
                } else if (entity.type.equals(PlatformType.OPENADS_NATIVE.value)) {
                    // This path only loads here. AppOpenNativeAdLoadListener holds adsManager for
                    // the result, and no show call follows in this method.
                    AppopenNativeAdLoader(entity.adId).loadNativeAd(AppOpenNativeAdLoadListener(adsManager))
                }
            }
        }

    }


    /**
     * Used by the VIP delay above. Without the guard, a delayed call after the user left would
     * still start MainActivity. finish() removes the splash so that Back from MainActivity does
     * not return to it.
     */
    fun navigateToMain() {
        // Check if the activity is finishing or destroyed
        if (!isFinishing && !isDestroyed) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
