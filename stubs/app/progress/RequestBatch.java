package app.progress;

/**
 * Stand-in for the holder of the Facebook SDK progress callback app.dispatch.FlushRunnable (kind 2) notifies, which
 * facebook-core 17.0.0 does not expose. The request batch itself is the served com.facebook.GraphRequestBatch, which the
 * other users of this name point at.
 */
public final class RequestBatch {
    private RequestBatch() {
    }

    /** Told when the requests have completed. */
    public interface ProgressCallback {
        void notifyComplete();
    }
}
