package configstorage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;

/**
 * Stand-in for Firebase Remote Config's ConfigCacheClient (firebase-config is not served): holds one set of
 * values (fetched, activated or defaults) in memory.
 */
public class ConfigCacheClient {
  /** The values held (a null result when none). */
  public Task<b_2> cachedTask = Tasks.forResult(null);
  /** Set where the values have a file (the fetched values of ActivateController). */
  public ConfigStorageClient storageClient;

  /** The values held, or null. */
  public synchronized Task<b_2> load() {
    return cachedTask;
  }

  /** Replaces the values held. */
  public synchronized Task<b_2> d(b_2 container) {
    // Memory only here; Firebase also writes the values to their file.
    cachedTask = Tasks.forResult(container);
    return cachedTask;
  }

  public synchronized b_2 getContainer() {
    return cachedTask.getResult();
  }
}
