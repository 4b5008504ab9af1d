/*
 * Appends flag, label and error to the caller's builder in that order, then logs the whole text.
 */
package logging;

import app.progress.Logger;

/** Logs an ad failure line: the builder, a flag, a label and the error. */
public final class AdErrorReporter {
    private AdErrorReporter() {
    }

    public static void report(StringBuilder sb, boolean flag, String label, Object error) {
        Logger.log(sb.append(flag).append(label).append(error).toString());
    }
}
