package app.config;

import com.google.firebase.concurrent.FirebaseExecutors;
import com.google.firebase.crashlytics.internal.common.f_2;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Crashlytics' CrashlyticsCore (firebase-crashlytics is not served): g = its
 * controller, which logs the exceptions it is given; executor = where its background work runs.
 */
public class CrashController {
  public final f_2 g = new f_2();
  public final Executor executor = FirebaseExecutors.directExecutor();
}
