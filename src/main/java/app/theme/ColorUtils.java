package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;
import com.google.android.material.resources.MaterialAttributes;
import graphics.ColorBlending;

/**
 * Static helpers for reading theme colors, testing lightness and blending with a scaled alpha.
 */
public final class ColorUtils {
  /**
   * The view's canonical class name is passed to the resolver, which throws if the attribute
   * cannot be resolved.
   */
  public static int resolveColor(@AttrRes int attr, @NonNull View view) {
    Context context = view.getContext();
    TypedValue typedValue = MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    // A nonzero resourceId means the attribute refers to a resource, which is loaded as a color;
    // otherwise the color value is held inline in data.
    return typedValue.resourceId != 0
        ? ContextCompat.getColor(context, typedValue.resourceId)
        : typedValue.data;
  }

  /**
   * Utility method to resolve the given color attribute, returning the given default value if not
   * found.
   *
   * @param context The Context to resolve the attribute from.
   * @param attr The attribute resource to resolve.
   * @param defaultValue The default value resolve to if the attribute cannot be resolved.
   * @return The resolved color.
   */
  public static int resolveColorOrDefault(
      @NonNull Context context, @AttrRes int attr, @ColorInt int defaultValue) {
    // A null TypedValue means the attribute was not found, and defaultValue is returned.
    TypedValue typedValue = MaterialAttributes.resolve(context, attr);
    @ColorInt
    Integer color =
        typedValue != null
            ? (typedValue.resourceId != 0
                ? ContextCompat.getColor(context, typedValue.resourceId)
                : typedValue.data)
            : null;
    return color != null ? color : defaultValue;
  }

  /**
   * Returns whether the given color is light, i.e. whether its relative luminance (the Y
   * component of its XYZ form) is above 0.5.
   *
   * @param color the given color
   * @return boolean if the color given is light or not
   */
  public static boolean isLightColor(@ColorInt int color) {
    // Only the exact value 0 skips the test and counts as dark. Other colors with zero alpha are
    // still tested, because alpha is ignored.
    if (color != Color.TRANSPARENT) {
      // The XYZ buffer is shared per thread through ColorBlending's ThreadLocal and is created on
      // first use.
      ThreadLocal tempArray = ColorBlending.tempArray;
      double[] outXyz = (double[]) tempArray.get();
      if (outXyz == null) {
        outXyz = new double[3];
        tempArray.set(outXyz);
      }
      int red = Color.red(color);
      int green = Color.green(color);
      int blue = Color.blue(color);
      if (outXyz.length != 3) {
        throw new IllegalArgumentException("outXyz must have a length of 3.");
      }
      // Convert the sRGB channels to linear values.
      double sr = red / 255.0;
      // Undoes the sRGB gamma. For example, channel 128 gives 0.502, and ((0.502 + 0.055) /
      // 1.055)^2.4 is about 0.216.
      sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
      double sg = green / 255.0;
      sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
      double sb = blue / 255.0;
      sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);
      outXyz[0] = (0.1805 * sb + (0.3576 * sg + 0.4124 * sr)) * 100.0;
      // Only Y (luminance) is used for the decision; X and Z fill the shared buffer.
      double luminance = outXyz[1] = (0.0722 * sb + (0.7152 * sg + 0.2126 * sr)) * 100.0;
      outXyz[2] = (sb * 0.9505 + (sg * 0.1192 + sr * 0.0193)) * 100.0;
      // Y is on a 0–100 scale. White gives 100, which counts as light. Gray 128 gives about 21.6,
      // which does not.
      if (luminance / 100.0 > 0.5) {
        return true;
      }
    }
    return false;
  }

  /**
   * Composites the foreground color, with its alpha scaled by the given alpha, over the background
   * color.
   *
   * @param alpha The factor to scale the alpha of the foreground by.
   * @param backgroundColor The color to layer the foreground on.
   * @param foregroundColor The color whose alpha is scaled and which is layered on top.
   * @return The composited color.
   */
  public static int compositeWithAlpha(
      float alpha, @ColorInt int backgroundColor, @ColorInt int foregroundColor) {
    // The foreground alpha is scaled, not replaced. For example, alpha 0.5 on a foreground alpha
    // of 200 gives round(100.0) = 100.
    foregroundColor = ColorBlending.setAlphaComponent(foregroundColor, Math.round(alpha * Color.alpha(foregroundColor)));
    return ColorBlending.compositeColors(foregroundColor, backgroundColor);
  }
}
