package tracking;

/** Handed to AdActivityLifecycleCallbacks by MyApp; the ad layer asks nothing of it. */
public final class ActivityTracker {
}
