// Stand-in for Firebase Crashlytics' BlockingAnalyticsEventLogger (firebase-crashlytics is not served): wraps a
// logger and receives back the events logged with the Crashlytics origin, which it writes to the Android log.
package eventlog;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class BlockingEventLogger implements EventLogger, EventReceiver {
    public final EventLogger logger;
    public final TimeUnit timeUnit;

    public BlockingEventLogger(EventLogger logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }

    @Override
    public void onEvent(String name, Bundle params) {
        Log.d("FirebaseCrashlytics", "Crashlytics analytics event received: " + name);
    }
}
