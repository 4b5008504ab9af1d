package k4;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.b_2;

import java.util.Map;

/**
 * Stand-in for Firebase Remote Config's fetch step (firebase-config is not served): there is no server, so
 * the fetch completes with no remote values and the defaults apply.
 */
public class f_2 implements Continuation<b_2, Task<ConfigFetchHandler.a_2>> {
  private final ConfigFetchHandler handler;
  private final long minimumInterval;
  private final Map<String, String> headers;

  public f_2(ConfigFetchHandler handler, long minimumInterval, Map<String, String> headers) {
    this.handler = handler;
    this.minimumInterval = minimumInterval;
    this.headers = headers;
  }

  @Override
  public Task<ConfigFetchHandler.a_2> then(Task<b_2> activatedConfigs) {
    Log.d("FirebaseRemoteConfig", "fetch " + headers + " (minimum interval " + minimumInterval
        + " s): no server, no remote values");
    // The minimum interval and throttling are never checked here, unlike Firebase, so every fetch
    // succeeds at once.
    return Tasks.forResult(new ConfigFetchHandler.a_2());
  }
}
