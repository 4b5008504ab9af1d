package values;

/** Stand-in for Lottie's Keyframe as app.animation builds it: a static keyframe holding one value. */
public class Keyframe<T> {
    public final T value;

    public Keyframe(T value) {
        this.value = value;
    }
}
