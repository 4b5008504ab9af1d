/*
 * Runnable that holds three untyped arguments and an integer kind, and casts them in run() to the
 * types that kind needs. Kind 0 forwards to a call-client audio-device request, and any other kind
 * except 1 removes a frame listener from an EGL renderer. Kind 1 sends an on-device install event
 * at most once per application id, recording a timestamp in shared preferences, with crash-shield
 * checks that skip flagged classes and report their throwables instead of throwing.
 */
package app.tasks

import android.content.Context
import co.torvavel.CallClient
import co.torvavel.model.RequestListener
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.webrtc.EglRenderer
import java.util.concurrent.CountDownLatch

/**
 * Deferred step selected by [kind]: a call-client request, a one-time on-device
 * install ping per application id, or an EGL renderer frame-listener change.
 */
class AttributionTask constructor(target: Any?, second: Any?, first: Any?, kind: Int) : Runnable {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?

    init {
        this.kind = kind
        this.target = target
        this.first = first
        this.second = second
    }

    /**
     * Selects kind 1, with the preferences file name stored as first and the application id as
     * second, because the primary constructor takes second before first.
     */
    constructor(context: Context, applicationId: String) : this(context, applicationId, "com.facebook.sdk.attributionTracking", 1)

    override fun run() {
        when (kind) {
            0 -> CallClient.setAudioDeviceFor(target as CallClient, second as RequestListener?, first as String?)
            1 -> {
                val context = target as Context
                val source = first as String
                val applicationId = second as String
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)) {
                    try {
                        val preferences = context.getSharedPreferences(source, Context.MODE_PRIVATE)
                        val pingKey = "pingForOnDevice$applicationId"
                        // A missing key reads as 0, which marks the application id as never
                        // pinged.
                        val lastPing = preferences.getLong(pingKey, 0L)
                        // Only the first run for an application id sends the install event
                        if (lastPing == 0L) {
                            if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                                try {
                                    RemoteServiceWrapper.sendInstallEvent(
                                        applicationId)
                                } catch (th: Throwable) {
                                    CrashShieldHandler.handleThrowable(th, RemoteServiceWrapper::class.java)
                                }
                            }
                            // The timestamp is written even when RemoteServiceWrapper is flagged
                            // as crashing or sendInstallEvent throws, so that id is not retried on
                            // later runs.
                            val editor = preferences.edit()
                            editor.putLong(pingKey, System.currentTimeMillis())
                            editor.apply()
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, OnDeviceProcessingManager::class.java)
                    }
                }
            }
            else -> EglRenderer.removeFrameListener(target as EglRenderer, second as CountDownLatch?, first as EglRenderer.FrameListener?)
        }
    }
}
