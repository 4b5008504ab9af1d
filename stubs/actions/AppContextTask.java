package actions;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's install-publish task (kind 1), which app.tasks.SettingsInitTask runs on activation:
 * there is no server, so the install of the app id is only logged.
 */
public final class AppContextTask implements Runnable {
    private final String applicationId;

    public AppContextTask(int kind, Context context, String applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public void run() {
        Log.d("FacebookSdk", "Install of " + applicationId + " not published: no server");
    }
}
