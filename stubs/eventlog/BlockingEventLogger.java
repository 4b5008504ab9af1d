// Stand-in for Firebase Crashlytics' BlockingAnalyticsEventLogger (firebase-crashlytics is not served): receives
// back the events logged with the Crashlytics origin, which it writes to the Android log (nothing logs through
// the logger it is built on).
package eventlog;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class BlockingEventLogger implements EventLogger, EventReceiver {
    /**
     * Both arguments are ignored here; Crashlytics' logger keeps them for its timed wait.
     */
    public BlockingEventLogger(EventLogger logger, TimeUnit timeUnit) {
    }

    @Override
    public void onEvent(String name, Bundle params) {
        Log.d("FirebaseCrashlytics", "Crashlytics analytics event received: " + name);
    }
}
