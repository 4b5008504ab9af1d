package app.progress;

/**
 * Stand-in: holder of the Facebook SDK progress callback app.dispatch.FlushRunnable (kind 2) notifies. The request batch itself is
 * the served com.facebook.GraphRequestBatch, which the other users of this name point at.
 */
public final class RequestBatch {
    private RequestBatch() {
    }

    /** Told when the requests have completed. */
    public interface ProgressCallback {
        void notifyComplete();
    }
}
