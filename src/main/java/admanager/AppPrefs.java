/*
 * Lazily creates one instance and opens the private "AdManager" shared preferences from the
 * application object into a static field that callers read directly.
 */
package admanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.vk.aivoicechat.MyApp;

/**
 * The ad settings store: first-open stamp and the AdManager_* settings (config-file switch,
 * splash durations, ad thresholds). getInstance() opens it from the application on first use.
 */
public final class AppPrefs {
    public static SharedPreferences preferences;
    private static AppPrefs instance;

    private AppPrefs() {
    }

    public static synchronized AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }
        // preferences is checked apart from instance, so it is reopened whenever it is null. It
        // starts null, so callers must go through getInstance() before reading it.
        if (preferences == null) {
            preferences = MyApp.Companion.getInstance().getSharedPreferences("AdManager", Context.MODE_PRIVATE);
        }
        return instance;
    }
}
