/*
 * Runs one of four jobs picked by kind, with the untyped first and second cast at run time:
 * handing a provider to a deferred holder exactly once, running a task under a thread factory's
 * priority and StrictMode policy, passing EditText views to a view observer, and taking a finished
 * operation out of a special effects controller.
 */
package app.dispatch

import android.os.Process
import android.os.StrictMode
import android.view.View
import android.widget.EditText
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.firebase.inject.Provider
import concurrency.PriorityThreadFactory
import effects.SpecialEffectsController
import viewtracking.ViewObserver

class ViewRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holder = first as DeferredProviderHolder
                val event = second as Provider<Any?>?
                if (holder.delegate !== DeferredProviderHolder.EMPTY) {
                    // A holder accepts one provider; a second call throws instead of replacing the
                    // first.
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared and the delegate set in one locked step, so the
                // handler is picked up once and later callers see the new delegate.
                val oldHandler = synchronized(holder) {
                    val handler = holder.handler
                    holder.handler = null
                    holder.delegate = event
                    handler
                }
                // The old handler runs after the lock is released, so its code never executes
                // while holding the holder's monitor.
                oldHandler.handle(event)
            }

            1 -> {
                val threadFactory = first as PriorityThreadFactory
                // Priority and policy are set on the current thread before the task runs and stay
                // in effect afterwards.
                Process.setThreadPriority(threadFactory.threadPriority)
                val mThreadPolicy: StrictMode.ThreadPolicy? = threadFactory.threadPolicy
                // Without a policy the thread keeps its current StrictMode setting.
                if (mThreadPolicy != null) {
                    StrictMode.setThreadPolicy(mThreadPolicy)
                }
                (second as Runnable).run()
            }

            2 -> {
                val view = first as View
                val observer = second as ViewObserver
                if (!CrashShieldHandler.isObjectCrashing(ViewObserver::class.java)) {
                    try {
                        // Only EditText views reach the observer; other views are ignored.
                        if (view is EditText) {
                            observer.process(view)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ViewObserver::class.java)
                    }
                }
            }

            else -> {
                val specialEffectsController = first as SpecialEffectsController
                val operation = second as SpecialEffectsController.Operation
                // The operation is taken out of both b and c.
                specialEffectsController.b.remove(operation)
                specialEffectsController.c.remove(operation)
            }
        }
    }
}
