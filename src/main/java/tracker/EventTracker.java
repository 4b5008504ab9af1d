/*
 * An eagerly built singleton that reads the registry's platform array on every call, so a new
 * array applies from the next event on. Platforms that match neither check are skipped, and a
 * platform listed twice gets the event twice.
 */
package tracker;

import com.vk.aivoicechat.report.PlatformType;

import org.json.JSONObject;

import reporting.AlipayReporter;
import reporting.FirebaseReporter;
import reporting.PlatformRegistry;

/** Sends an event with its parameters to every platform in PlatformRegistry. */
public final class EventTracker {
   private static final EventTracker instance = new EventTracker();

   private EventTracker() {
   }

   public static EventTracker getInstance() {
      return instance;
   }

   public void track(String name, JSONObject params) {
      for (PlatformType platform : PlatformRegistry.getInstance().platforms) {
         if (platform == PlatformType.PLATFORM_FIREBASE) {
            FirebaseReporter.getInstance().logEvent(name, params);
         } else if (platform == PlatformType.PLATFORM_ALIPAY) {
            AlipayReporter.getInstance().logEvent(name, params);
         }
      }
   }
}
