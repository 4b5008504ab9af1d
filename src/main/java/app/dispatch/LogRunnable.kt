/*
 * Runs one of five jobs picked by kind, casting the untyped first and second to what that branch
 * needs, so a wrong pairing fails only when run. It covers adding a provider to a lazily filled
 * set, handing a captured bitmap to its callback, a static call on a_2, logging a Facebook app
 * event by name, and sending one event for on-device processing. The Facebook branches run behind
 * the crash shield, so their failures are recorded rather than thrown.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import co.torvavel.capture.VideoTrackCapturerToBitmap
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.firebase.inject.Provider
import util.ListUtils

class LogRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val providerSet = first as LazyProviderSet
                val result = second as Provider<*>
                // The lock makes check and add one step: before actualValues exists the provider
                // waits in pendingProviders, afterwards its value is fetched with get() and stored
                // at once.
                synchronized(providerSet) {
                    if (providerSet.actualValues == null) {
                        providerSet.pendingProviders.add(result)
                    } else {
                        providerSet.actualValues.add(result.get())
                    }
                }
            }

            1 -> {
                VideoTrackCapturerToBitmap.deliverBitmap(
                    first as VideoTrackCapturerToBitmap.Callback,
                    second as Bitmap,
                )
            }

            2 -> {
                val eventName = first as String
                val bundle = second as Bundle
                // The branch is skipped while the listener class is flagged as crashing; otherwise
                // a new logger is built from the application context for each event.
                if (!CrashShieldHandler.isObjectCrashing(CodelessLoggingEventListener::class.java)) {
                    try {
                        val applicationContext: Context = FacebookSdk.getApplicationContext()
                        AppEventsLogger.newLogger(applicationContext).logEvent(eventName, bundle)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, CodelessLoggingEventListener::class.java)
                    }
                }
            }

            3 -> {
                com.applovin.exoplayer2.m.n_2.a_2.h(
                    first as com.applovin.exoplayer2.m.n_2.a_2,
                    second as com.applovin.exoplayer2.c.e_2,
                )
            }

            else -> {
                val applicationId = first as String
                val mAppEvent = second as AppEvent
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)) {
                    try {
                        // The single event is wrapped in a one-element list because
                        // sendCustomEvents takes a list.
                        val events = ListUtils.listOfOne(mAppEvent)
                        // Two crash shields nest: a failure while sending is charged to
                        // RemoteServiceWrapper, anything else in this branch to
                        // OnDeviceProcessingManager, and either flag being set skips the send.
                        if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                            try {
                                RemoteServiceWrapper.sendCustomEvents(
                                    applicationId,
                                    events,
                                )
                            } catch (e2: Throwable) {
                                CrashShieldHandler.handleThrowable(e2, RemoteServiceWrapper::class.java)
                            }
                        }
                    } catch (e3: Throwable) {
                        CrashShieldHandler.handleThrowable(e3, OnDeviceProcessingManager::class.java)
                    }
                }
            }
        }
    }
}
