package app.progress;

/**
 * Stand-in for a feature flag of the Facebook SDK under the name the library copies use (private in FacebookSdk);
 * the copies read the SDK's application id, context and executor from the served FacebookSdk itself.
 */
public final class ProgressStats {
    /** Set when the SDK's feature check reports the feature on. */
    public static volatile boolean featureEnabled;

    private ProgressStats() {
    }
}
