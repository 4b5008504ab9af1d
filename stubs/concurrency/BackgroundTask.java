package concurrency;

/**
 * Stand-in for firebase-common's DelegatingScheduledFuture (package-private), as app.dispatch.FlushRunnable fails it:
 * the future of a scheduled task, which keeps the task's failure.
 */
public class BackgroundTask {
    public volatile Throwable failure;

    public void fail(Throwable error) {
        // Only stores the error; the real future also completes its waiters.
        failure = error;
    }

    /** Completes the outer future. */
    public static final class Completer {
        public final BackgroundTask outer;

        public Completer(BackgroundTask outer) {
            this.outer = outer;
        }
    }
}
