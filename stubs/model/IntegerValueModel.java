package model;

/**
 * Stand-in for Lottie's AnimatableIntegerValue as app.animation uses it (the served one makes Lottie's own animation,
 * not app.animation's; see BaseKeyframeAnimation): makes the animation of its keyframes.
 */
public interface IntegerValueModel {
    app.animation.BaseKeyframeAnimation<Integer, Integer> createAnimation();
}
