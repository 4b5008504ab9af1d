package facebook.internal;

import com.facebook.internal.l_2;

import org.json.JSONObject;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for facebook-core's FetchedAppSettingsManager, whose state app/tasks reads (private or internal in
 * 17.0.0): the app settings by app id, the load state and the callbacks waiting for it. There is no server: a query
 * answers with no settings, so the SDK defaults apply.
 */
public final class FetchedAppSettingsManager {
    public static final FetchedAppSettingsManager a = new FetchedAppSettingsManager();
    /** Log tag. */
    public static final String b = "FetchedAppSettingsManager";
    /** Callbacks waiting for the settings. */
    public static final Queue<a_2> c = new ConcurrentLinkedQueue<>();
    /** Settings by app id. */
    public static final Map<String, l_2> d = new ConcurrentHashMap<>();
    public static final AtomicReference<FetchAppSettingState> e = new AtomicReference<>(FetchAppSettingState.NOT_LOADED);
    /** The SDK update message has been logged. */
    public static boolean g;

    private FetchedAppSettingsManager() {
    }

    /** The settings query response: empty, there is no server. */
    public static JSONObject a() {
        return new JSONObject();
    }

    /** Parses and keeps the settings of an app. */
    public static l_2 e(String applicationId, JSONObject settingsJSON) {
        // Only sdk_update_message is parsed here; facebook-core reads many more fields into the
        // settings.
        l_2 settings = new l_2(settingsJSON.optString("sdk_update_message", null));
        d.put(applicationId, settings);
        return settings;
    }

    /** Hands the load result to the waiting callbacks. */
    public void g() {
        for (a_2 callback = c.poll(); callback != null; callback = c.poll()) {
            if (e.get() == FetchAppSettingState.ERROR) {
                callback.onError();
            } else {
                // Callbacks run here on the calling thread with any app's first settings;
                // facebook-core posts them to the main thread with the current app's.
                callback.onSuccess(d.values().isEmpty() ? null : d.values().iterator().next());
            }
        }
    }

    public enum FetchAppSettingState {
        NOT_LOADED, LOADING, SUCCESS, ERROR
    }

    /** Waits for the app settings. */
    public interface a_2 {
        void onSuccess(l_2 settings);

        void onError();
    }
}
