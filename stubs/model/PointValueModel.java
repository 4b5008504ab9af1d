package model;

/** Stand-in for Lottie's AnimatableValue as app.animation uses it: makes the animation of its keyframes. */
public interface PointValueModel<K, A> {
    app.animation.BaseKeyframeAnimation<K, A> createAnimation();
}
