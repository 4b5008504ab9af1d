package remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;

import java.util.List;

/**
 * Stand-in for Firebase Remote Config's activate step (firebase-config is not served): makes the fetched
 * values the activated ones; answers false when there is nothing fetched.
 */
public class ActivateCallback implements Continuation<List<Task<?>>, Task<Object>> {
  private final ActivateController remoteConfig;
  private final Task<b_2> fetched;
  private final Task<b_2> activated;

  public ActivateCallback(ActivateController remoteConfig, Task<b_2> fetched, Task<b_2> activated) {
    this.remoteConfig = remoteConfig;
    this.fetched = fetched;
    this.activated = activated;
  }

  @Override
  public Task<Object> then(Task<List<Task<?>>> completed) {
    // Freshness is judged here by whether the two containers are the same object; Firebase
    // compares their fetch times.
    if (!fetched.isSuccessful() || fetched.getResult() == null
        || (activated.isSuccessful() && activated.getResult() == fetched.getResult())) {
      return Tasks.forResult(false);
    }
    return remoteConfig.activateLoader.d(fetched.getResult())
        .continueWith(remoteConfig.executor, task -> task.isSuccessful());
  }
}
