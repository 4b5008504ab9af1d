/*
 * An eagerly built singleton whose public array starts empty, so EventTracker sends nothing until
 * the array is assigned.
 */
package reporting;

import com.vk.aivoicechat.report.PlatformType;

/** The analytics platforms in use, set once at app start. */
public final class PlatformRegistry {
   private static final PlatformRegistry instance = new PlatformRegistry();
   public PlatformType[] platforms = new PlatformType[0];

   private PlatformRegistry() {
   }

   public static PlatformRegistry getInstance() {
      return instance;
   }
}
