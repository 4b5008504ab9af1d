package configstorage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;

/**
 * Stand-in for Firebase Remote Config's ConfigCacheClient (firebase-config is not served): holds one set of
 * values (fetched, activated or defaults) in memory.
 */
public class ConfigCacheClient {
  private b_2 container;

  /** The values held, or null. */
  public synchronized Task<b_2> load() {
    return Tasks.forResult(container);
  }

  /** Replaces the values held. */
  public synchronized Task<b_2> d(b_2 container) {
    this.container = container;
    return Tasks.forResult(container);
  }

  public synchronized b_2 getContainer() {
    return container;
  }
}
