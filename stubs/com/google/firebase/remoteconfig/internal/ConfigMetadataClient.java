package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Firebase Remote Config's ConfigMetadataClient (firebase-config is not served): the fetch
 * settings, kept in preferences (a).
 */
public class ConfigMetadataClient {
  public final SharedPreferences a;

  public ConfigMetadataClient(Context context) {
    this.a = context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE);
  }
}
