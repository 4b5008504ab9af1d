package app.progress;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Facebook SDK state under the name the library copies use: a feature flag of its own (private in FacebookSdk), the
 * rest FacebookSdk's public members.
 */
public final class ProgressStats {
    /** Set when the SDK's feature check reports the feature on. */
    public static volatile boolean featureEnabled;

    private ProgressStats() {
    }

    public static Executor getExecutor() {
        return FacebookSdk.getExecutor();
    }

    public static String getApplicationId() {
        return FacebookSdk.getApplicationId();
    }

    public static Context getContext() {
        return FacebookSdk.getApplicationContext();
    }
}
