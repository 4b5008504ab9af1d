package graphics;

/**
 * Stand-in for androidx.core's ColorUtils as app.theme.ColorUtils uses it: its scratch XYZ buffer is private in the
 * served class, so it is kept here; the two colour operations are the served ones.
 */
public final class ColorBlending {
    /** One XYZ scratch buffer per thread. */
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();

    private ColorBlending() {
    }

    public static int setAlphaComponent(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }
}
