/*
 * Registered as application lifecycle callbacks, it points CenterManager's mainActivity and
 * context at the activity most recently created or resumed. When that same activity is destroyed,
 * mainActivity becomes null and context falls back to the application.
 */
package adcenter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ad.center.CenterManager;
import tracking.ActivityTracker;

/** Keeps CenterManager's current activity, which the ad managers load and show with. */
public final class AdActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final CenterManager centerManager;

    public AdActivityLifecycleCallbacks(CenterManager centerManager, ActivityTracker tracker) {
        this.centerManager = centerManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The fields are set on create as well as on resume, so they already hold the activity
        // before its first resume.
        centerManager.mainActivity = activity;
        centerManager.context = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        centerManager.mainActivity = activity;
        centerManager.context = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the fields. For example, if A resumes, then B resumes,
        // and then A is destroyed, B stays in place.
        if (centerManager.mainActivity == activity) {
            centerManager.mainActivity = null;
            centerManager.context = centerManager.application;
        }
    }
}
