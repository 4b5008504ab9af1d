// Stand-in for Firebase Crashlytics' CrashlyticsOriginAnalyticsEventLogger (firebase-crashlytics is not served):
// the logger that goes through an analytics connector.
package eventlog;

import analytics.AnalyticsConnector;

public final class AnalyticsEventLogger implements EventLogger {
    public final AnalyticsConnector connector;

    public AnalyticsEventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }
}
