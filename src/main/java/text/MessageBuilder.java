/*
 * Its one helper logs the finished line and returns a fresh builder; the builder passed in keeps
 * the text appended to it.
 */
package text;

import app.progress.Logger;

/** Outlined log-line helpers of the ad classes. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    /** Logs sb + a + b + c and starts the next line with next. */
    public static StringBuilder append(StringBuilder sb, String a, String b, Object c, String next) {
        Logger.log(sb.append(a).append(b).append(c).toString());
        return new StringBuilder(next);
    }
}
