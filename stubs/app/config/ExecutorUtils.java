// Stand-in for Firebase Crashlytics' ExecutorUtils (firebase-crashlytics is not served): its shared background
// executor.
package app.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorUtils {
  public static final ExecutorService sharedExecutor = Executors.newSingleThreadExecutor();

  private ExecutorUtils() {
  }
}
