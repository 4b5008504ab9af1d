/*
 * A lazily created singleton under the class lock; each method writes one log line, and string
 * concatenation turns a null id or reason into the text "null".
 */
package report;

import app.progress.Logger;

/** Reports ad loads and load failures of the ad classes to the log. */
public final class ErrorReporter {
    private static ErrorReporter instance;

    private ErrorReporter() {
    }

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public void reportAdLoad(String adId) {
        Logger.log("ad report load id=" + adId);
    }

    public void reportAdFailToLoadReason(Object reason) {
        Logger.log("ad report load failed reason=" + reason);
    }
}
