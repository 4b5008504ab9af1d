package com.facebook.appevents;

import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;

/**
 * Stand-in for facebook-core's AnalyticsUserIDStore (internal in 17.0.0): the app events user id, read from the
 * preferences once.
 */
public final class a_2 {
    public static final a_2 a = new a_2();
    /** The store has been read. */
    public static volatile boolean e;
    public static String userId;

    private a_2() {
    }

    /** Reads the stored user id, once. */
    public static synchronized void a() {
        if (e) {
            return;
        }
        userId = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                .getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null);
        e = true;
    }
}
