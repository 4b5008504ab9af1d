// Stand-in for Firebase Crashlytics' Logger (firebase-crashlytics is not served): writes to the Android log
// under the "FirebaseCrashlytics" tag.
package logging;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger DEFAULT = new CrashLogger();

    public void debug(String text) {
        // Always logged here; Crashlytics checks Log.isLoggable first.
        Log.d("FirebaseCrashlytics", text);
    }

    public void warn(String text, Throwable error) {
        Log.w("FirebaseCrashlytics", text, error);
    }
}
