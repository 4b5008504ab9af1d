package configstore;

import android.util.Log;

import configstorage.ConfigCacheClient;

import com.google.firebase.remoteconfig.internal.b_2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/** Stand-in for Firebase Remote Config's value lookups (firebase-config is not served). */
public final class RemoteConfigValues {
  private RemoteConfigValues() {
  }

  public static Set<String> keysOf(ConfigCacheClient source) {
    Set<String> keys = new HashSet<>();
    b_2 container = source.getContainer();
    if (container != null) {
      for (Iterator<String> it = container.b.keys(); it.hasNext(); ) {
        keys.add(it.next());
      }
    }
    return keys;
  }

  /** The value of key as text, or null when the source has none. */
  public static String stringOf(ConfigCacheClient source, String key) {
    b_2 container = source.getContainer();
    return container == null || !container.b.has(key) ? null : container.b.optString(key);
  }

  public static void logMissing(String key, String type) {
    Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
  }
}
