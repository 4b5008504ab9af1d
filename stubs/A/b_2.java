package A;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Remote Config's set-defaults step (firebase-config is not served): stored defaults
 * complete with no result.
 */
public class b_2 implements SuccessContinuation<com.google.firebase.remoteconfig.internal.b_2, Void> {
  @Override
  public Task<Void> then(com.google.firebase.remoteconfig.internal.b_2 defaults) {
    return Tasks.forResult(null);
  }
}
