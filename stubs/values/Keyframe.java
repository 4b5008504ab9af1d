package values;

/**
 * Stand-in for Lottie's Keyframe as app.animation builds it (the served one goes with Lottie's own animations, not
 * app.animation's stand-in ones): a static keyframe holding one value.
 */
public class Keyframe<T> {
    public final T value;

    public Keyframe(T value) {
        this.value = value;
    }
}
