package util;

import java.util.Collection;
import java.util.Locale;

/** Null-safe collection checks, and the chat-duration text. */
public final class ListUtils {
   private ListUtils() {
   }

   public static boolean isEmpty(Collection<?> list) {
      return list == null || list.isEmpty();
   }

   public static boolean isNotEmpty(Collection<?> list) {
      return !isEmpty(list);
   }

   /** Seconds as h:mm:ss, or m:ss under an hour. */
   public static String formatDuration(long seconds) {
      long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
      return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
   }
}
