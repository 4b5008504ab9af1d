package model;

/**
 * Stand-in for Lottie's AnimatableScaleValue as app.animation uses it (the served one makes Lottie's own animation,
 * not app.animation's; see BaseKeyframeAnimation): makes the animation of its keyframes.
 */
public interface ScaleValueModel {
    app.animation.BaseKeyframeAnimation<values.ScalePair, values.ScalePair> createAnimation();
}
