package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import configstorage.ConfigCacheClient;

/**
 * Stand-in for Firebase Remote Config's ConfigFetchHandler (firebase-config is not served). There is no
 * server: a fetch (k4.f_2) answers with no remote values, so the defaults apply.
 */
public class ConfigFetchHandler {
  /** Default minimum interval between fetches: 12 hours, in seconds. */
  public static final long j = 12 * 60 * 60;

  public final Executor c;
  /** The activated values. */
  public final ConfigCacheClient f;
  public final ConfigMetadataClient h;
  /** Custom request headers. */
  public final Map<String, String> i = new HashMap<>();

  public ConfigFetchHandler(Executor executor, ConfigCacheClient activatedConfigs, ConfigMetadataClient metadata) {
    this.c = executor;
    this.f = activatedConfigs;
    this.h = metadata;
  }

  public enum FetchType {
    /**
     * Only BASE here; Firebase's enum also has REALTIME.
     */
    BASE;

    public String a() {
      return name();
    }
  }

  /** The answer of a fetch; with no server it carries no values. */
  public static class a_2 {
  }
}
