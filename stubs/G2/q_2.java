package G2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Stand-in for Firebase Remote Config's fetch-result step (firebase-config is not served): a finished fetch
 * completes with no result.
 */
public class q_2 implements SuccessContinuation<ConfigFetchHandler.a_2, Object> {
  @Override
  public Task<Object> then(ConfigFetchHandler.a_2 response) {
    return Tasks.forResult(null);
  }
}
