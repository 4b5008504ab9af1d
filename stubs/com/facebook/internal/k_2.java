package com.facebook.internal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for facebook-core's FetchedAppGateKeepersManager as the library copies in app/ call it (its query and
 * parse steps are private or internal in 17.0.0): the gatekeepers by app id. There is no server: a query answers
 * with no gatekeepers, so each check gets its default.
 */
public final class k_2 {
    public static final k_2 a = new k_2();
    private static final Map<String, JSONObject> gateKeepers = new ConcurrentHashMap<>();

    private k_2() {
    }

    /** The gatekeepers query response: empty, there is no server. */
    public static JSONObject a() {
        return new JSONObject();
    }

    /** The gatekeeper's value for the app, or the default when it has none. */
    public static boolean b(String name, String applicationId, boolean defaultValue) {
        // Only d() fills this; facebook-core also starts an asynchronous gatekeeper fetch on each
        // lookup.
        JSONObject values = gateKeepers.get(applicationId);
        return values == null ? defaultValue : values.optBoolean(name, defaultValue);
    }

    /** Keeps the gatekeepers of a response ({"data":[{"gatekeepers":[{"key":..,"value":..}]}]}) for the app. */
    public static synchronized JSONObject d(String applicationId, JSONObject response) {
        JSONObject values = gateKeepers.get(applicationId);
        if (values == null) {
            values = new JSONObject();
        }
        JSONArray data = response.optJSONArray("data");
        JSONObject first = data == null ? null : data.optJSONObject(0);
        JSONArray list = first == null ? null : first.optJSONArray("gatekeepers");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            if (entry != null) {
                try {
                    values.put(entry.optString("key"), entry.optBoolean("value"));
                } catch (org.json.JSONException ignored) {
                    // a key that JSON cannot hold is skipped
                }
            }
        }
        gateKeepers.put(applicationId, values);
        return values;
    }
}
