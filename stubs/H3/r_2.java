package H3;

import android.util.Log;

import com.google.firebase.crashlytics.internal.common.f_2;

/**
 * Stand-in for Firebase Crashlytics' record-exception task (firebase-crashlytics is not served): logs the
 * non-fatal exception; there is no server.
 */
public class r_2 implements Runnable {
  private final f_2 controller;
  private final long timestamp;
  private final Throwable exception;
  private final Thread thread;

  public r_2(f_2 controller, long timestamp, Throwable exception, Thread thread) {
    this.controller = controller;
    this.timestamp = timestamp;
    this.exception = exception;
    this.thread = thread;
  }

  @Override
  public void run() {
    Log.e("FirebaseCrashlytics", "Non-fatal exception at " + timestamp + " on " + thread.getName(), exception);
  }
}
