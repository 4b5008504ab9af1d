/*
 * Runnable that holds three untyped arguments and an integer kind and casts them in run() to the
 * types that kind needs. Kinds 0 and 1 forward to call-client requests, and any other kind except
 * 2 creates an EGL base for a renderer. Kind 2 parses previously cached app settings, then obtains
 * and stores fresh settings and gatekeepers in shared preferences. It then sets up automatic event
 * logging when that is enabled, queueing follow-up tasks such as AttributionTask on the SDK
 * executor, and finally records whether the settings fetch succeeded.
 */
package app.tasks

import actions.AppContextTask
import analytics.AutoEventLogger
import android.app.Application
import android.content.Context
import android.util.Log
import co.torvavel.CallClient
import co.torvavel.model.RequestListener
import co.torvavel.model.ice_config.IceConfig
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.k_2
import com.facebook.internal.l_2
import com.facebook.internal.Utility
import app.ads.InitModelTask
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.EglBase
import org.webrtc.EglRenderer

/**
 * Deferred step selected by [kind]: call-client requests, refresh of cached app settings
 * and gatekeepers (with automatic event logging setup), or EGL renderer initialization.
 */
class SettingsInitTask constructor(third: Any?, first: Any?, second: Any?, kind: Int) : Runnable {
    /**
     * The primary constructor takes third before first and second, so positional arguments map to
     * the fields in the order third, first, second.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    init {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * This constructor always selects kind 1 and stores value as third. run() passes it to
     * CallClient.setUserNameFor as the String argument.
     */
    constructor(callClient: CallClient, listener: RequestListener, value: String) : this(value, callClient, listener, 1)

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 passes the ice config from third ahead of the client, while kind 1 passes
                // the string from third last.
                val iceConfig = third as IceConfig?
                val callClient = first as CallClient
                val listener = second as RequestListener?
                CallClient.setIceConfigFor(iceConfig, callClient, listener)
            }
            1 -> CallClient.setUserNameFor(first as CallClient, second as RequestListener?, third as String?)
            2 -> {
                // Kind 2 expects a Context in third, the preferences key in first and the
                // application id in second; any other types throw ClassCastException here.
                val context = third as Context
                val settingsKey = first as String
                val applicationId = second as String
                val prefs = context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", Context.MODE_PRIVATE)
                // The string read here is the copy stored by an earlier run, taken before the
                // fresh response overwrites it below.
                val settingsJSONString = prefs.getString(settingsKey, null)
                var appSettings: l_2? = null
                // A cached string that is neither null nor empty is parsed. Unparseable JSON leaves
                // appSettings null, so no warning follows.
                if (!Utility.isNullOrEmpty(settingsJSONString)) {
                    var settingsJSON: JSONObject? = null
                    try {
                        settingsJSON = JSONObject(checkNotNull(settingsJSONString))
                    } catch (je: JSONException) {
                        // Unparseable cached settings are ignored
                    }
                    if (settingsJSON != null) {
                        appSettings = FetchedAppSettingsManager.e(applicationId, settingsJSON)
                    }
                }

                // The fresh response is passed to e and then stored under settingsKey, replacing
                // the cached string parsed above.
                val response = FetchedAppSettingsManager.a()
                FetchedAppSettingsManager.e(applicationId, response)

                prefs.edit().putString(settingsKey, response.toString()).apply()

                // The message comes only from the cached copy, and FetchedAppSettingsManager.g is
                // set before logging, so the message is logged at most once while that flag stays
                // true.
                appSettings?.let {
                    val message = it.j
                    if (!FetchedAppSettingsManager.g && message != null && message.isNotEmpty()) {
                        FetchedAppSettingsManager.g = true
                        Log.w(FetchedAppSettingsManager.b, message)
                    }
                }

                val gateKeepersData = k_2.a()
                val gateKeepersPrefs = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.internal.preferences.APP_GATEKEEPERS", Context.MODE_PRIVATE)
                // The key embeds the application id, for example id 123 gives
                // com.facebook.internal.APP_GATEKEEPERS.123, and it is written through
                // FacebookSdk.getApplicationContext() rather than the context held in third.
                val gateKeepersKey = String.format("com.facebook.internal.APP_GATEKEEPERS.%s", applicationId)
                gateKeepersPrefs.edit().putString(gateKeepersKey, gateKeepersData.toString()).apply()
                k_2.d(applicationId, gateKeepersData)

                val appContext = FacebookSdk.getApplicationContext()
                val appId = FacebookSdk.getApplicationId()
                // When automatic logging is off, this whole setup is skipped, but the fetch state
                // below is still set.
                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                    // A context that is not an Application only logs a warning, so neither the
                    // initialized check nor lifecycle tracking happens.
                    if (appContext is Application) {
                        val application = appContext
                        if (FacebookSdk.isInitialized()) {
                            if (!com.facebook.appevents.a_2.e) {
                                // If j_2.b() is still null after j_2.a_2.d(), the checkNotNull
                                // below throws IllegalStateException out of run().
                                if (com.facebook.appevents.j_2.b() == null) {
                                    com.facebook.appevents.j_2.a_2.d()
                                }
                                checkNotNull(com.facebook.appevents.j_2.b()).execute(InitModelTask(1))
                            }

                            // Each crash-shielded block is skipped when its class is flagged, and
                            // a Throwable inside it is reported rather than thrown, so execution
                            // still reaches startTracking.
                            if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.o_2::class.java)) {
                                try {
                                    if (!com.facebook.appevents.o_2.d.get()) {
                                        com.facebook.appevents.o_2.a.b()
                                    }
                                } catch (th: Throwable) {
                                    CrashShieldHandler.handleThrowable(th, com.facebook.appevents.o_2::class.java)
                                }
                            }
                            if (!CrashShieldHandler.isObjectCrashing(FacebookSdk::class.java)) {
                                try {
                                    val executionContext = application.applicationContext
                                    if (executionContext != null) {
                                        if (!k_2.b("app_events_killswitch",
                                                FacebookSdk.getApplicationId(), false)) {
                                            // AppContextTask is queued only when k_2.b returns
                                            // false for the kill-switch name; queued tasks run
                                            // later on the executor, not before this method
                                            // continues.
                                            FacebookSdk.getExecutor().execute(
                                                AppContextTask(1, executionContext, appId))
                                        }
                                        if (FeatureManager.isEnabled(FeatureManager.Feature.OnDeviceEventProcessing)
                                            && OnDeviceProcessingManager.isOnDeviceProcessingEnabled()) {
                                            if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)) {
                                                try {
                                                    val cx = FacebookSdk.getApplicationContext()
                                                    // AttributionTask's two-argument constructor selects
                                                    // its install-ping kind, so the ping is sent at most
                                                    // once per application id while its stored timestamp
                                                    // remains.
                                                    FacebookSdk.getExecutor().execute(AttributionTask(cx, appId))
                                                } catch (th: Throwable) {
                                                    CrashShieldHandler.handleThrowable(th, OnDeviceProcessingManager::class.java)
                                                }
                                            }
                                        }
                                    }
                                } catch (th: Throwable) {
                                    CrashShieldHandler.handleThrowable(th, FacebookSdk::class.java)
                                }
                            }
                        } else {
                            // Thrown out of run() after settings and gatekeepers are saved, so the
                            // fetch state below is not updated on this path.
                            throw FacebookException("The Facebook sdk must be initialized before calling activateApp")
                        }
                        // Tracking starts once the initialized check passes, whether or not the
                        // crash-shielded blocks above were skipped.
                        ActivityLifecycleTracker.startTracking(application, appId)
                    } else {
                        Log.w(
                            AutoEventLogger.TAG,
                            "Automatic logging of basic events will not happen, because " +
                                "FacebookSdk.getApplicationContext() returns object that " +
                                "is not instance of android.app.Application. Make sure you call " +
                                "FacebookSdk.sdkInitialize() from Application class and pass " +
                                "application context.")
                    }
                }

                // The state is set only after settings, gatekeepers and logging setup have
                // finished, and depends on whether FetchedAppSettingsManager.d holds applicationId
                // at that moment.
                FetchedAppSettingsManager.e.set(
                    if (FetchedAppSettingsManager.d.containsKey(applicationId))
                        FetchedAppSettingsManager.FetchAppSettingState.SUCCESS
                    else
                        FetchedAppSettingsManager.FetchAppSettingState.ERROR
                )
                // This call comes last, after the fetch state has been set.
                FetchedAppSettingsManager.a.g()
            }
            else -> {
                // The config attributes come from second, the EGL context from first and the
                // renderer from third.
                val configAttributes = second as IntArray?
                val cx = first as EglBase.Context?
                EglRenderer.createEglBase(third as EglRenderer, cx, configAttributes)
            }
        }
    }
}
