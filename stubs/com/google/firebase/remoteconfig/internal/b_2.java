package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Remote Config's ConfigContainer (firebase-config is not served): one set of
 * parameter values, b = the values by key, d = the A/B experiments (none: there is no server).
 */
public class b_2 {
  public final JSONObject b;
  /**
   * Always empty here; Firebase fills it from the fetched template.
   */
  public final JSONArray d = new JSONArray();

  private b_2(JSONObject configs) {
    this.b = configs;
  }

  public static a_2 c() {
    return new a_2();
  }

  /** Builder: a = the values by key; a() builds the container. */
  public static class a_2 {
    public JSONObject a = new JSONObject();

    public b_2 a() {
      return new b_2(a);
    }
  }
}
