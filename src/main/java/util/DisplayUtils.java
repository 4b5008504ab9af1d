/*
 * Multiplies dp by the display density, e.g. 50 dp at density 2.0 gives 100 px.
 */
package util;

import android.content.Context;

/** dp to pixels for the screen's density. */
public final class DisplayUtils {
   private DisplayUtils() {
   }

   public static float dpToPx(Context context, float dp) {
      return dp * context.getResources().getDisplayMetrics().density;
   }
}
