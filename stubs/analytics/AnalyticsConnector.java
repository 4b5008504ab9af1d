// Stand-in for Firebase Analytics' AnalyticsConnector (firebase-analytics is not served): Crashlytics registers a
// listener under its origin; nothing in this app provides a connector.
package analytics;

import android.os.Bundle;

public interface AnalyticsConnector {
    /** Null when a listener is already registered for the origin. */
    ListenerHandle registerListener(String origin, Listener listener);

    interface Listener {
        void onMessageTriggered(int id, Bundle extras);
    }
}
