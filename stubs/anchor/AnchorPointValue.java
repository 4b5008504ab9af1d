package anchor;

/** Stand-in for Lottie's AnimatablePathValue as app.animation uses it: makes the animation of its keyframes. */
public interface AnchorPointValue {
    app.animation.BaseKeyframeAnimation<android.graphics.PointF, android.graphics.PointF> createAnimation();
}
