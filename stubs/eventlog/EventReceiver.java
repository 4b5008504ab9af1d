// Stand-in for Firebase Crashlytics' AnalyticsEventReceiver (firebase-crashlytics is not served): told of each
// analytics event.
package eventlog;

import android.os.Bundle;

public interface EventReceiver {
    void onEvent(String name, Bundle params);
}
