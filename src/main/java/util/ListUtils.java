/*
 * Static helpers only; the emptiness checks count null as empty.
 */
package util;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Null-safe collection checks, the chat-duration text, and the helpers the library copies call. */
public final class ListUtils {
   private ListUtils() {
   }

   public static boolean isEmpty(Collection<?> list) {
      return list == null || list.isEmpty();
   }

   public static boolean isNotEmpty(Collection<?> list) {
      return !isEmpty(list);
   }

   public static <T> List<T> listOfOne(T item) {
      // The returned list is immutable, so add or set on it throws.
      return Collections.singletonList(item);
   }

   /** The Facebook SDK's instrument report folder, or null. */
   public static File getReportsDir() {
      return InstrumentUtility.getInstrumentReportDir();
   }

   /** Seconds as h:mm:ss, or m:ss under an hour. */
   public static String formatDuration(long seconds) {
      // E.g. 3725 s gives h=1, m=2, s=5 and "1:02:05", while 125 s gives "2:05".
      long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
      // Locale.US keeps ASCII digits whatever the device locale is.
      return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
   }
}
