/*
 * Sets up the app process at startup and holds app-wide state: the Room database, the language
 * list and the fixed speech-rate options, reached through the static `instance`. `onCreate` runs
 * once per process and works in order. It stores first-launch timestamps, sets up the Firebase and
 * Alipay reporting platforms, and gives WebView a separate data directory in secondary processes.
 * It then configures `CenterManager` from a JSON asset and builds the native ad loaders.
 * `getRemainingTime` reads the database and the VIP preferences to work out how much of the weekly
 * usage allowance is left.
 */
package com.vk.aivoicechat

import adcenter.AdActivityLifecycleCallbacks
import ad.center.AdMobInitListener
import ad.center.CenterManager
import admanager.AppPrefs
import ads.AdaptiveBannerConfig
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import ads.applovin.BannerAd
import ads.applovin.MrecAd
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.mpaas.core.MP
import com.almefen.app.myvoiceappdemo.sdk.SdkConfig
import com.vk.aivoicechat.data.AppDatabase
import com.vk.aivoicechat.report.PlatformType
import com.vt.lib.adcenter.admob.NativeAdLoader
import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader
import com.vt.lib.adcenter.entity.AppOpenNativeData
import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader
import app.progress.Logger
import org.json.JSONObject
import reporting.AlipayReporter
import reporting.FirebaseReporter
import reporting.PlatformRegistry
import app.settings.LanguagePrefs
import tracking.ActivityTracker
import util.AssetReader
import java.security.SecureRandom
import java.util.Calendar
import java.util.Random
import kotlin.Pair
import com.vt.lib.adcenter.enumeration.PlatformType as AdPlatformType

class MyApp : Application() {

    /**
     * Assigned in `onCreate` just after `instance`, so code that reaches it through `instance`
     * must run after `onCreate`.
     */
    lateinit var database: AppDatabase
    /**
     * Filled only by `loadLanguages`, which appends to it.
     */
    val languages = ArrayList<LanguageItem>()
    /**
     * Filled once in `onCreate` with seven rates. `SpeechRateActivity` finds the stored rate by
     * exact float equality against these entries.
     */
    val speedOptions = ArrayList<SpeechRateItem>()

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: MyApp? = null

        // Returns the weekly allowance minus the summed `duration` of every history row whose
        // `time` falls on or after this Monday at 00:00. The result goes negative once usage
        // passes the limit: a limit of 100 with 130 used returns -30. The DAO query runs on the
        // calling thread, which `allowMainThreadQueries` permits.
        fun getRemainingTime(): Long {
            var usedTime = 0L
            // Start (Monday 00:00:00.000) and end of the current week
            val calendar = Calendar.getInstance()
            // Setting Monday as the first day before setting `DAY_OF_WEEK` moves a Sunday date
            // back six days to the Monday before it, not forward to the next Monday.
            calendar.firstDayOfWeek = Calendar.MONDAY
            calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val weekStart = calendar.timeInMillis
            calendar.add(Calendar.WEEK_OF_YEAR, 1)
            calendar.add(Calendar.MILLISECOND, -1)
            val weekEnd = calendar.timeInMillis
            val startAndEndTimeOfThisWeek = Pair(weekStart, weekEnd)
            instance!!.database.userDao()
                .getAll()
                .forEach { history ->
                    if (history.time >= startAndEndTimeOfThisWeek.first) {
                        usedTime += history.duration
                    }
                }
            // Non-VIP users get the default limit. VIP users get the default plus an extra amount:
            // type 1 picks the four-hour constant, and any other type, including a missing one
            // (-1), picks the three-hour constant.
            val limit = if (instance!!.getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false)) {
                if (instance!!.getSharedPreferences("VIP", Context.MODE_PRIVATE).getInt("type", -1) == 1) {
                    SdkConfig.FOUR_HOUR_LIMIT_SECS + SdkConfig.DEFAULT_LIMIT_SECS
                } else {
                    SdkConfig.THREE_HOUR_LIMIT_SECS + SdkConfig.DEFAULT_LIMIT_SECS
                }
            } else {
                SdkConfig.DEFAULT_LIMIT_SECS
            }
            return limit - usedTime
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Firebase is initialised before `FirebaseAnalytics.getInstance` and
        // `FirebaseMessaging.getInstance` are called further down.
        FirebaseApp.initializeApp(this)
        instance = this
        // The database file is named "AIVoice". Main-thread queries are allowed, which
        // `getRemainingTime` relies on.
        database = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "AIVoice")
            .allowMainThreadQueries()
            .build()

        LanguagePrefs.getInstance()
        // `preferences` is nullable and is dereferenced with `!!`, so this throws if `getInstance`
        // left it null. The flag and the first-start time are written only on the first launch,
        // and `commit` writes them synchronously.
        if (LanguagePrefs.preferences!!.getBoolean("IS_FIRST_START", true)) {
            LanguagePrefs.getInstance()
            LanguagePrefs.preferences!!.edit().putBoolean("IS_FIRST_START", false).commit()
            LanguagePrefs.getInstance()
            LanguagePrefs.preferences!!.edit().putLong("FIRST_START_TIME", System.currentTimeMillis()).commit()
        }
        val platformRegistry = PlatformRegistry.getInstance()
        val types = arrayOf(PlatformType.PLATFORM_FIREBASE, PlatformType.PLATFORM_ALIPAY)
        // Both platforms are always registered, so the loop below runs each branch once.
        platformRegistry.platforms = types
        for (type in types) {
            if (type == PlatformType.PLATFORM_FIREBASE) {
                FirebaseReporter.getInstance().analytics = FirebaseAnalytics.getInstance(applicationContext)
            } else if (type == PlatformType.PLATFORM_ALIPAY) {
                AlipayReporter.getInstance()
                MP.init(this)
                val sharedPreferences = getSharedPreferences("ALIYUN", MODE_PRIVATE)
                var userId = sharedPreferences.getString("ALIYYUN_USER_ID", null)
                // The id is generated once, from 32 SecureRandom picks over a 62-character
                // alphabet, and saved. Later launches read it back, so the log user id stays the
                // same across restarts.
                if (userId == null) {
                    // Random 32-character id, created once and kept as the log user id
                    val builder = StringBuilder(32)
                    val random: Random = SecureRandom()
                    for (i in 0 until 32) {
                        builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(62)])
                    }
                    userId = builder.toString()
                    sharedPreferences.edit().putString("ALIYYUN_USER_ID", userId).apply()
                }
                LoggerFactory.getLogContext().setUserId(userId)
            }
        }

        speedOptions.add(SpeechRateItem(0.75F))
        speedOptions.add(SpeechRateItem(1.0F))
        speedOptions.add(SpeechRateItem(1.25F))
        speedOptions.add(SpeechRateItem(1.5F))
        speedOptions.add(SpeechRateItem(1.75F))
        speedOptions.add(SpeechRateItem(2.0F))
        speedOptions.add(SpeechRateItem(3.0F))
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener {}
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                    }
                    else -> {}
                }
            }
        })
        AppPrefs.getInstance()
        // The first-open time is written only if it is missing. The ad-config choice below depends
        // on it.
        if (-1L == AppPrefs.preferences.getLong("FirstOpenTime", -1L)) {
            AppPrefs.getInstance()
            AppPrefs.preferences.edit().putLong("FirstOpenTime", System.currentTimeMillis()).commit()
        }
        // From API 28, WebView requires each process to use its own data directory. `onCreate`
        // runs in every process, so secondary processes get their process name as a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (packageName != processName) {
                try {
                    // This must run before any WebView is created in the process. It throws if it
                    // is called too late, which is why the call is wrapped.
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        registerActivityLifecycleCallbacks(AdActivityLifecycleCallbacks(CenterManager.getInstance(), ActivityTracker()))
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(ad.center.AppLifecycleObserver(CenterManager.getInstance()))
        val adMobManager = CenterManager.getInstance()
        Logger.log("centermanager initAdMob")
        adMobManager.application = this
        MobileAds.initialize(this, AdMobInitListener())
        // App-open ads are turned off here. The native app-open variant is enabled further down.
        CenterManager.getInstance().setAppOpenEnabled(false)
        AppPrefs.getInstance()
        // The stored value is in minutes: it is multiplied by 60,000 before being compared with
        // milliseconds. For example, 30 gives 1,800,000 ms, so after 30 minutes from first open
        // the "boom" config is loaded, and otherwise the regular one.
        val atTime = AppPrefs.preferences.getFloat("AdManager_ConfigFile_Boom", -1f)
        if (atTime != -1f) {
            val currentTime = System.currentTimeMillis()
            AppPrefs.getInstance()
            if (currentTime - AppPrefs.preferences.getLong("FirstOpenTime", -1L) >= atTime * 60 * 1000) {
                CenterManager.getInstance().parseAdConfig(AssetReader.read(this, "adcenter-boom.json"))
            } else {
                CenterManager.getInstance().parseAdConfig(AssetReader.read(this, "adcenter.json"))
            }
        } else {
            CenterManager.getInstance().parseAdConfig(AssetReader.read(this, "adcenter.json"))
        }
        // Runs after `parseAdConfig`, because `nativeEntities` comes from the parsed JSON. Each
        // entity gets a new loader list, built in the order its ad entries appear.
        for (nativeEntity in CenterManager.getInstance().nativeEntities) {
            val nativeType = nativeEntity.getType()
            val newLoaderList: MutableList<Any> = ArrayList()
            for (i in nativeEntity.list.indices) {
                val adEntity = nativeEntity.list[i]
                // The branches are matched by the platform code. An entry whose type matches none
                // of them is skipped and adds nothing to the list.
                if (adEntity.getType() == AdPlatformType.ADMOB.value) {
                    val nativeAdLoader = NativeAdLoader(adEntity.getAdId())
                    nativeAdLoader.setType(nativeType)
                    nativeAdLoader.setWidth(CenterManager.getInstance().dpToPx(nativeEntity.height))
                    nativeAdLoader.setStyleType(nativeEntity.styleType)
                    newLoaderList.add(nativeAdLoader)
                } else 
                if (adEntity.getType() == AdPlatformType.FACEBOOK.value) {
                    val nativeAdLoader = FacebookNativeAdLoader(arrayOf<String?>(adEntity.getAdId()))
                    nativeAdLoader.setType(nativeType)
                    nativeAdLoader.setWidth(CenterManager.getInstance().dpToPx(nativeEntity.height))
                    newLoaderList.add(nativeAdLoader)
                } else 
                if (adEntity.getType() == AdPlatformType.APPLOVIN.value) {
                    val nativeAdLoader = ApplovinNativeAdLoader(*arrayOf<String?>(adEntity.getAdId()))
                    nativeAdLoader.setType(nativeType)
                    nativeAdLoader.setWidth(CenterManager.getInstance().dpToPx(nativeEntity.height))
                    nativeAdLoader.setPlacement(adEntity.getPlacement())
                    newLoaderList.add(nativeAdLoader)
                } else 
                if (adEntity.getType() == AdPlatformType.ADMOB_BANNER.value) {
                    val nativeAdLoader = AdaptiveBannerConfig()
                    nativeAdLoader.loaded = false
                    nativeAdLoader.adUnitId = adEntity.getAdId()
                    nativeAdLoader.type = nativeEntity.getType()
                    newLoaderList.add(nativeAdLoader)
                }else
                if (adEntity.getType() == AdPlatformType.APPLOVIN_BANNER.value) {
                    val nativeAdLoader = BannerAd()
                    nativeAdLoader.loaded = false
                    nativeAdLoader.adId = adEntity.getAdId()
                    nativeAdLoader.type = nativeEntity.getType()
                    nativeAdLoader.placement = adEntity.getPlacement()
                    newLoaderList.add(nativeAdLoader)
                }else
                if (adEntity.getType() == AdPlatformType.APPLOVIN_MREC.value) {
                    val nativeAdLoader = MrecAd()
                    nativeAdLoader.loaded = false
                    nativeAdLoader.adId = adEntity.getAdId()
                    nativeAdLoader.type = nativeEntity.getType()
                    nativeAdLoader.placement = adEntity.getPlacement()
                    newLoaderList.add(nativeAdLoader)
                }
            }
            // Replaces any list already stored under this entity type. If two entities share a
            // type, only the last one's loaders remain.
            CenterManager.getInstance().nativeAdsMap[nativeType] = newLoaderList
        }
        CenterManager.getInstance().apply {
            isAheadLoadEnabled = true
        }

        val appOpenNativeData = AppOpenNativeData()
        appOpenNativeData.logo = R.mipmap.ic_launcher
        appOpenNativeData.appName = (getString(R.string.app_name))
        CenterManager.getInstance().setAppOpenNativeData(appOpenNativeData)
        CenterManager.getInstance().setAppOpenNativeEnabled(true)
        CenterManager.getInstance().setShowInterAppopen(false)
        CenterManager.getInstance().appOpenNativeLimit = 3
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(AppLifecycleObserver(this))

    }

    /**
     * The "langs" array and each item's "name" and "code" are required; `org.json` throws
     * `JSONException` if any is missing. Items are appended, so calling this again adds
     * duplicates. "current" is optional and, when present, overwrites the saved language.
     */
    fun loadLanguages(obj: JSONObject) {
        val array = obj.getJSONArray("langs")
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            val name = item.getString("name")
            val code = item.getString("code")
            languages.add(LanguageItem(name, code))
        }

        if (obj.has("current")) {
            val current = obj.getString("current")
            LanguagePrefs.getInstance().language = current
        }
    }
}
