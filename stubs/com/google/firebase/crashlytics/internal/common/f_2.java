package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.FirebaseExecutors;

import java.util.concurrent.Callable;

/**
 * Stand-in for Firebase Crashlytics' CrashlyticsController (firebase-crashlytics is not served): e = its
 * worker, which runs the tasks it is given (H3.r_2 logs a non-fatal exception). No server.
 */
public class f_2 {
  public final Worker e = new Worker();

  public static class Worker {
    public <T> Task<T> a(Callable<T> task) {
      // Runs on the caller's thread here, not on a background worker.
      return Tasks.call(FirebaseExecutors.directExecutor(), task);
    }
  }
}
