package logging;

import android.util.Log;

public final class Logger {

  public static void debug(String tag, String format, Object arg) {
    String fullTag = "TRuntime.".concat(tag);
    // Level 3 is Log.DEBUG, so the message is formatted only when the prefixed tag allows debug
    // output.
    if (Log.isLoggable(fullTag, 3)) {
      Log.d(fullTag, String.format(format, arg));
    }
  }

  public static void error(String tag, String message, Exception exception) {
    String fullTag = "TRuntime.".concat(tag);
    // Level 6 is Log.ERROR.
    if (Log.isLoggable(fullTag, 6)) {
      Log.e(fullTag, message, exception);
    }
  }
}
