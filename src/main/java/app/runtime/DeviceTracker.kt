package app.runtime

import app.guard.CrashGuard
import app.platform.PurchaseHistoryListener
import app.progress.AppIndexClient
import app.progress.AutoLogSettings
import app.progress.Logger
import app.progress.ProgressStats
import app.tracking.TrackingManager
import app.tracking.TrackingScheduler
import app.util.CrashLogger
import com.applovin.exoplayer2.g_2
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.google.android.gms.internal.play_billing.zzbi
import org.json.JSONException
import org.webrtc.Logging
import android.content.Context
import android.os.Bundle
import com.applovin.exoplayer2.an
import java.util.concurrent.TimeUnit

class DeviceTracker(val kind: Int) : g_2.a_2,
    FeatureManager.a_2,
    PurchaseHistoryListener.Extractor {

    /**
     * Features are checked in order: TV, watch, automotive, embedded, and the first match wins. A
     * device with none of them gets an empty string.
     */
    override fun getDeviceType(context: Context): String {
        return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv" else if (context.packageManager.hasSystemFeature(
                "android.hardware.type.watch"
            )
        ) "watch" else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto" else if (context.packageManager.hasSystemFeature(
                "android.hardware.type.embedded"
            )
        ) "embedded" else ""
    }

    /**
     * kind picks the branch. In both branches a false argument does nothing.
     */
    override fun e(agentKey: Boolean) {
        when (kind) {
            2 -> {
                if (!agentKey) {
                    return
                }
                val behavior = LoggingBehavior.APP_EVENTS
                try {
                    val callback = com.facebook.appevents.cloudbridge.a_2()
                    val request = AppIndexClient(
                        null, "/cloudbridge_settings" + ProgressStats.getPathSuffix(), null, HttpMethod.GET, callback, 32
                    )
                    ProgressStats.isLoggingEnabled(behavior)
                    request.executeAsync()
                } catch (e: JSONException) {
                    // A JSONException while building the request is logged, not rethrown.
                    CrashLogger.log(e)
                    ProgressStats.isLoggingEnabled(behavior)
                }
            }
            else -> {
                if (!agentKey) {
                    return
                }
                val managerClass = TrackingManager::class.java
                // The class lock plus getAndSet make startup run once under concurrent calls. The
                // flag stays set even if startup throws, so it is never retried.
                synchronized(managerClass) {
                    // Once CrashGuard has flagged TrackingManager, every later call skips startup
                    // entirely.
                    if (!CrashGuard.isCrashing(managerClass)) {
                        try {
                            // Start only once
                            if (!TrackingManager.started.getAndSet(true)) {
                                if (AutoLogSettings.isEnabled()) {
                                    TrackingManager.startTracking()
                                }
                                if (!CrashGuard.isCrashing(TrackingScheduler::class.java)) {
                                    try {
                                        // The task runs at once, then 500 ms after each run ends.
                                        // A slow run pushes the next one back.
                                        TrackingScheduler.executor.scheduleWithFixedDelay(TrackingScheduler.task, 0L, 500, TimeUnit.MILLISECONDS)
                                    } catch (e: Throwable) {
                                        // A scheduling failure is recorded against
                                        // TrackingScheduler and does not mark TrackingManager as
                                        // crashing.
                                        CrashGuard.handleThrowable(TrackingScheduler::class.java, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(managerClass, e)
                        }
                    }
                }
            }
        }
    }

    override fun fromBundle(bundle: Bundle?): g_2? {
        return an.e_2.b(bundle)
    }

    companion object {
        @JvmStatic
        fun computeSize(limit: Int, mediaItems: Int, shuffleOrder: Int): Int {
            return zzbi.zzx(limit) + shuffleOrder + mediaItems
        }

        @JvmStatic
        fun buildMessage(num2: String, paramEvent: String, num1: Long): StringBuilder {
            // The order is num2, then num1, then paramEvent. For example, ("a", "b", 5) gives
            // "a5b".
            return StringBuilder(num2).append(num1).append(paramEvent)
        }

        @JvmStatic
        fun logDebug(response: String, exception: String, throwable: String) {
            // throwable is the tag, and response followed by exception forms the message.
            Logging.d(throwable, StringBuilder(response).append(exception).toString())
        }

        @JvmStatic
        fun appendAndLog(affectTypes: StringBuilder, status: Boolean) {
            // Appends "true" or "false" before logging the whole builder.
            affectTypes.append(status)
            Logger.debug(affectTypes.toString())
        }
    }

}
