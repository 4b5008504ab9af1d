package configstore;

import android.util.Log;

import configstorage.ConfigCacheClient;

import com.google.firebase.remoteconfig.internal.b_2;

import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Remote Config's ConfigGetParameterHandler (firebase-config is not served): reads a
 * value from the activated values (primary), else from the defaults (fallback).
 */
public class ConfigGetParameterHandler {
  private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
  private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

  public final ConfigCacheClient primary;
  public final ConfigCacheClient fallback;

  public ConfigGetParameterHandler(ConfigCacheClient primary, ConfigCacheClient fallback) {
    this.primary = primary;
    this.fallback = fallback;
  }

  /** Tells the listeners of a value that it was read; this stand-in has none. */
  public void putFromSource(String key, b_2 container) {
    Log.d("FirebaseRemoteConfig", "read " + key);
  }

  public boolean getBoolean(String key) {
    for (ConfigCacheClient source : new ConfigCacheClient[] {primary, fallback}) {
      String value = RemoteConfigValues.stringOf(source, key);
      // A match among the activated values returns here without notifying any listener, unlike
      // Firebase Remote Config, which calls its listeners first.
      if (value != null && TRUE.matcher(value).matches()) {
        return true;
      }
      if (value != null && FALSE.matcher(value).matches()) {
        return false;
      }
    }
    RemoteConfigValues.logMissing(key, "Boolean");
    return false;
  }
}
