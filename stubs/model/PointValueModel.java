package model;

/**
 * Stand-in for Lottie's AnimatableValue as app.animation uses it (the served one makes Lottie's own animation, not
 * app.animation's; see BaseKeyframeAnimation): makes the animation of its keyframes.
 */
public interface PointValueModel<K, A> {
    app.animation.BaseKeyframeAnimation<K, A> createAnimation();
}
