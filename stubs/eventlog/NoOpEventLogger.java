// Stand-in for Firebase Crashlytics' UnavailableAnalyticsEventLogger (firebase-crashlytics is not served): the
// logger used while no analytics connector is there.
package eventlog;

public final class NoOpEventLogger implements EventLogger {
}
