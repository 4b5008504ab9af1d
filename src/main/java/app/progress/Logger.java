/*
 * Writes every line at debug level under one fixed tag; log and debug behave identically, and a
 * null message prints as null.
 */
package app.progress;

import android.util.Log;

/** The app's debug log: one tag for every line the app writes. */
public final class Logger {
   private static final String TAG = "AIVoiceChat";

   private Logger() {
   }

   public static void log(String message) {
      Log.d(TAG, String.valueOf(message));
   }

   public static void debug(String message) {
      Log.d(TAG, String.valueOf(message));
   }
}
