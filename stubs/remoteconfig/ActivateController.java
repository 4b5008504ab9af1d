package remoteconfig;

import android.content.Context;

import com.google.firebase.concurrent.FirebaseExecutors;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import configstorage.ConfigCacheClient;
import configstore.ConfigGetParameterHandler;

import java.util.concurrent.Executor;

/**
 * Stand-in for FirebaseRemoteConfig (firebase-config is not served). No server: a fetch brings no values,
 * so reads answer from the defaults. a = context, f = defaults, g = fetch handler.
 */
public class ActivateController {
  public final Context a;
  public final Executor executor = FirebaseExecutors.directExecutor();
  public final ConfigCacheClient fetchLoader = new ConfigCacheClient();
  public final ConfigCacheClient activateLoader = new ConfigCacheClient();
  public final ConfigCacheClient f = new ConfigCacheClient();
  public final ConfigFetchHandler g;
  public final ConfigGetParameterHandler values = new ConfigGetParameterHandler(activateLoader, f);

  public ActivateController(Context context) {
    this.a = context;
    this.g = new ConfigFetchHandler(executor, activateLoader, new ConfigMetadataClient(context));
  }

  public boolean getBoolean(String key) {
    return values.getBoolean(key);
  }
}
