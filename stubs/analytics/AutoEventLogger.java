package analytics;

/** Stand-in for facebook-core's AppEventsLoggerImpl log tag (internal in 17.0.0). */
public final class AutoEventLogger {
    public static final String TAG = "com.facebook.appevents.AppEventsLoggerImpl";

    private AutoEventLogger() {
    }
}
