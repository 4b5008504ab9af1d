package app.config;

import com.google.firebase.crashlytics.internal.common.f_2;

/**
 * Stand-in for Firebase Crashlytics' CrashlyticsCore (firebase-crashlytics is not served): g = its
 * controller, which logs the exceptions it is given.
 */
public class CrashController {
  public final f_2 g = new f_2();
}
