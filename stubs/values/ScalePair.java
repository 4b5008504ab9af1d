package values;

/**
 * Stand-in for Lottie's ScaleXY as app.animation reads it (the served one keeps its scales private, behind getters):
 * x and y scale, 1 by default.
 */
public class ScalePair {
    public float scaleX = 1f;
    public float scaleY = 1f;
}
