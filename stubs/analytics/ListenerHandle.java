// Stand-in for Firebase Analytics' AnalyticsConnectorHandle (firebase-analytics is not served): the handle of a
// registered connector listener.
package analytics;

public interface ListenerHandle {
}
