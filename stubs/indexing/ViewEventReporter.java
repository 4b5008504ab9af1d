package indexing;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Stand-in for facebook-core's suggested-events ViewObserver (internal in 17.0.0): the activity whose views it indexes. */
public final class ViewEventReporter {
    public final WeakReference<Activity> activityRef;

    public ViewEventReporter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
