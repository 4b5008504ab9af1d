// Stand-in for Firebase Crashlytics' Logger (firebase-crashlytics is not served): writes to the
// Android log under the "FirebaseCrashlytics" tag.
package logging;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger DEFAULT = new CrashLogger("FirebaseCrashlytics");

    private final String tag;

    private CrashLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String text) {
        Log.d(tag, text);
    }

    public void warn(String text, Throwable throwable) {
        Log.w(tag, text, throwable);
    }
}
