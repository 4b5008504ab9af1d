package com.facebook.appevents;

import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for facebook-core's UserDataStore (internal in 17.0.0): the hashed user data of app events, read from the
 * preferences once.
 */
public final class o_2 {
    public static final o_2 a = new o_2();
    /** The store has been read. */
    public static final AtomicBoolean d = new AtomicBoolean(false);
    public static String userData;

    private o_2() {
    }

    /** Reads the stored user data, once. */
    public synchronized void b() {
        if (d.get()) {
            return;
        }
        userData = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                .getString("com.facebook.appevents.UserDataStore.userData", "");
        d.set(true);
    }
}
