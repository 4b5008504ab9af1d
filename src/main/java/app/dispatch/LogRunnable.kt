package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import app.indexing.EventIndexer
import app.progress.ProgressStats
import co.torvavel.capture.VideoTrackCapturerToBitmap
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import common.ListUtils
import provider.ValueProvider
import remote.RemoteEventSender
import safety.CrashShield

class LogRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val providerSet = first as LazyProviderSet
                val result = second as ValueProvider
                synchronized(providerSet) {
                    if (providerSet.actualValues == null) {
                        providerSet.pendingProviders.add(result)
                    } else {
                        providerSet.actualValues.add(result.get())
                    }
                }
            }

            1 -> {
                VideoTrackCapturerToBitmap.a(
                    first as VideoTrackCapturerToBitmap.Callback,
                    second as Bitmap,
                )
            }

            2 -> {
                val eventName = first as String
                val bundle = second as Bundle
                if (!CrashShield.isCrashing(EventIndexer::class.java)) {
                    try {
                        val applicationContext: Context = ProgressStats.applicationContext()
                        com.facebook.appevents.j_2(applicationContext, null).d(bundle, eventName)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(EventIndexer::class.java, e)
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
                if (!CrashShield.isCrashing(RemoteEventSender::class.java)) {
                    try {
                        val events = ListUtils.listOfOne(mAppEvent)
                        if (!CrashShield.isCrashing(RemoteServiceWrapper::class.java)) {
                            try {
                                RemoteServiceWrapper.a.b(
                                    RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    events,
                                )
                            } catch (e2: Throwable) {
                                CrashShield.handleThrowable(RemoteServiceWrapper::class.java, e2)
                            }
                        }
                    } catch (e3: Throwable) {
                        CrashShield.handleThrowable(RemoteEventSender::class.java, e3)
                    }
                }
            }
        }
    }
}
