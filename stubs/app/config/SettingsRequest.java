// Stand-in for Firebase Crashlytics' background initialization (firebase-crashlytics is not served): with no
// server there are no settings to fetch and no reports to send, so it completes at once.
package app.config;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.settings.a_2;

import java.util.concurrent.Callable;

public final class SettingsRequest implements Callable<Task<Void>> {
  private final CrashController core;
  private final a_2 settings;

  public SettingsRequest(CrashController core, a_2 settings) {
    this.core = core;
    this.settings = settings;
  }

  @Override
  public Task<Void> call() {
    Log.d("FirebaseCrashlytics", "Background initialization: no server, nothing to fetch or send.");
    return Tasks.forResult(null);
  }
}
