/*
 * Static, non-instantiable helper that hands an event name to the EventTracker singleton with null
 * parameters.
 */
package analytics;

import tracker.EventTracker;

/** The app's named events (no parameters), sent to every analytics platform. */
public final class Analytics {
   private Analytics() {
   }

   public static void logEvent(String name) {
      EventTracker.getInstance().track(name, null);
   }
}
