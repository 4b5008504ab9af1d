package app.dispatch

import android.os.Process
import android.os.StrictMode
import android.view.View
import android.widget.EditText
import androidx.fragment.app.SpecialEffectsController
import concurrency.PriorityThreadFactory
import provider.ValueProvider
import safety.CrashShield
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
                val event = second as ValueProvider?
                if (holder.delegate !== DeferredProviderHolder.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val oldHandler = synchronized(holder) {
                    val handler = holder.handler
                    holder.handler = null
                    holder.delegate = event
                    handler
                }
                oldHandler.handle(event)
            }

            1 -> {
                val threadFactory = first as PriorityThreadFactory
                Process.setThreadPriority(threadFactory.threadPriority)
                val mThreadPolicy: StrictMode.ThreadPolicy? = threadFactory.threadPolicy
                if (mThreadPolicy != null) {
                    StrictMode.setThreadPolicy(mThreadPolicy)
                }
                (second as Runnable).run()
            }

            2 -> {
                val view = first as View
                val observer = second as ViewObserver
                if (!CrashShield.isCrashing(ViewObserver::class.java)) {
                    try {
                        if (view is EditText) {
                            observer.process(view)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ViewObserver::class.java, e)
                    }
                }
            }

            else -> {
                val specialEffectsController = first as SpecialEffectsController
                val operation = second as SpecialEffectsController.a_2
                specialEffectsController.b.remove(operation)
                specialEffectsController.c.remove(operation)
            }
        }
    }
}
