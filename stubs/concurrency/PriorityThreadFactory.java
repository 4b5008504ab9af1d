package concurrency;

import android.os.StrictMode;

/**
 * Stand-in for firebase-common's CustomThreadFactory (package-private), whose settings app.dispatch.ViewRunnable
 * applies to a new thread: its priority and strict-mode policy.
 */
public final class PriorityThreadFactory {
    public final int threadPriority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityThreadFactory(int threadPriority, StrictMode.ThreadPolicy threadPolicy) {
        this.threadPriority = threadPriority;
        this.threadPolicy = threadPolicy;
    }
}
