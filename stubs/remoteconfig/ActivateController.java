package remoteconfig;

import android.content.Context;

import com.google.firebase.concurrent.FirebaseExecutors;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import abtesting.ExperimentManager;

import configstorage.ConfigCacheClient;
import configstorage.ConfigStorageClient;
import configstore.ConfigGetParameterHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rollouts.RolloutsSubscriptions;

/**
 * Stand-in for FirebaseRemoteConfig (firebase-config is not served). No server: a fetch brings no values,
 * so reads answer from the defaults. a = context, f = defaults, g = fetch handler; no A/B testing (abTesting null).
 */
public class ActivateController {
  public final Context a;
  public final Executor executor = FirebaseExecutors.directExecutor();
  public final ConfigCacheClient fetchLoader = new ConfigCacheClient();
  public final ConfigCacheClient activateLoader = new ConfigCacheClient();
  public final ConfigCacheClient f = new ConfigCacheClient();
  public final ConfigFetchHandler g;
  public final ConfigGetParameterHandler values = new ConfigGetParameterHandler(activateLoader, f);
  public ExperimentManager abTesting;
  public final RolloutsSubscriptions rolloutsSubscriptions = new RolloutsSubscriptions(executor);

  public ActivateController(Context context) {
    this.a = context;
    this.g = new ConfigFetchHandler(executor, activateLoader, new ConfigMetadataClient(context));
    fetchLoader.storageClient = new ConfigStorageClient(context, "frc_fetch.json");
  }

  /** The A/B experiments of a fetch, one JSON object each. */
  public static List<JSONObject> parseExperiments(JSONArray experiments) throws JSONException {
    List<JSONObject> list = new ArrayList<>();
    for (int i = 0; i < experiments.length(); i++) {
      list.add(experiments.getJSONObject(i));
    }
    return list;
  }

  public boolean getBoolean(String key) {
    return values.getBoolean(key);
  }
}
