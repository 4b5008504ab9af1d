/*
 * Runs one of five unrelated jobs, picked by kind, on whatever thread executes it. first and
 * second are untyped and are cast at run time to what the chosen branch expects, so a mismatched
 * pair fails with ClassCastException only when run, not when built. Kinds 0 to 3 forward straight
 * to an event handler, a wrapped task, a progress callback or a static call on a_2. Any other kind
 * hands a Facebook app event to the entry that f_2.c holds for its pair, then either calls f_2.d
 * at once or arms a single delayed task.
 */
package app.dispatch

import app.progress.RequestBatch
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.f_2
import com.facebook.appevents.f_2.FlushReason
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import concurrency.BackgroundTask
import java.util.concurrent.TimeUnit

class FlushRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val entry = first as Map.Entry<*, *>
                (entry.key as EventHandler<Any?>).handle(second as Event<Any?>)
            }

            1 -> {
                val futureTask = first as Runnable
                // Only Exception is caught and passed to the completer's outer fail; Errors still
                // propagate to the executing thread.
                try {
                    futureTask.run()
                } catch (e: Exception) {
                    (second as BackgroundTask.Completer).outer.fail(e)
                }
            }

            2 -> {
                (first as RequestBatch.ProgressCallback).notifyComplete()
            }

            3 -> {
                com.applovin.exoplayer2.m.n_2.a_2.f(
                    first as com.applovin.exoplayer2.m.n_2.a_2,
                    second as com.applovin.exoplayer2.m.o_2,
                )
            }

            else -> {
                val accessTokenAppIdPair = first as AccessTokenAppIdPair
                val appEvent = second as AppEvent
                // If the crash shield has flagged f_2 as crashing, the whole branch is skipped and
                // the event is dropped.
                if (!CrashShieldHandler.isObjectCrashing(f_2::class.java)) {
                    try {
                        val events = f_2.c
                        // Lookup and append happen under the lock on f_2.c so concurrent runs
                        // don't interleave; when c returns null for this pair, the event is not
                        // recorded.
                        synchronized(events) {
                            val state = events.c(accessTokenAppIdPair)
                            if (state != null) {
                                state.a(appEvent)
                            }
                        }
                        // The threshold check is bypassed in EXPLICIT_ONLY mode; otherwise, once
                        // f_2.c.b() exceeds f_2.b, d runs right away with EVENT_THRESHOLD.
                        if (AppEventsLogger.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY &&
                            f_2.c.b() > f_2.b
                        ) {
                            f_2.d(FlushReason.EVENT_THRESHOLD)
                        } else if (f_2.e == null) {
                            // A run of f_2.f after 15 seconds is scheduled only while f_2.e is
                            // null, so later events in that window add no further scheduled tasks.
                            f_2.e = f_2.d.schedule(
                                f_2.f,
                                15L,
                                TimeUnit.SECONDS,
                            )
                        }
                    } catch (e: Throwable) {
                        // Any Throwable here goes to the crash shield for f_2 instead of escaping
                        // the runnable.
                        CrashShieldHandler.handleThrowable(e, f_2::class.java)
                    }
                }
            }
        }
    }
}
