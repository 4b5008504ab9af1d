package anchor;

/**
 * Stand-in for Lottie's AnimatablePathValue as app.animation uses it (the served one makes Lottie's own animation,
 * not app.animation's; see BaseKeyframeAnimation): makes the animation of its keyframes.
 */
public interface AnchorPointValue {
    app.animation.BaseKeyframeAnimation<android.graphics.PointF, android.graphics.PointF> createAnimation();
}
