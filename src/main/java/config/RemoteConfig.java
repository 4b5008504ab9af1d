/*
 * Creates one instance lazily under the class lock, and copies the AppPrefs preferences reference
 * into it only at that moment.
 */
package config;

import android.content.SharedPreferences;

import admanager.AppPrefs;

/** Read access to the AdManager_* ad settings, which live in the AppPrefs store. */
public final class RemoteConfig {
    public SharedPreferences remoteConfig;
    private static RemoteConfig instance;

    private RemoteConfig() {
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
            AppPrefs.getInstance();
            // Read once, so a later reassignment of AppPrefs.preferences is not seen here.
            instance.remoteConfig = AppPrefs.preferences;
        }
        return instance;
    }
}
