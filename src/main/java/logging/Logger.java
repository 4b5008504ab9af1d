package logging;

import android.util.Log;

public final class Logger {

  public static void debug(String tag, String format, Object arg) {
    String fullTag = "TRuntime.".concat(tag);
    // The message is formatted only when the prefixed tag allows debug output.
    if (Log.isLoggable(fullTag, Log.DEBUG)) {
      Log.d(fullTag, String.format(format, arg));
    }
  }

  public static void error(String tag, String message, Exception exception) {
    String fullTag = "TRuntime.".concat(tag);
    if (Log.isLoggable(fullTag, Log.ERROR)) {
      Log.e(fullTag, message, exception);
    }
  }
}
