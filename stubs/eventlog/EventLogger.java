// Stand-in for Firebase Crashlytics' AnalyticsEventLogger type (firebase-crashlytics is not served); the library
// copies only hold loggers, they log nothing through them.
package eventlog;

public interface EventLogger {
}
