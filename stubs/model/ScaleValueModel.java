package model;

/** Stand-in for Lottie's AnimatableScaleValue as app.animation uses it: makes the animation of its keyframes. */
public interface ScaleValueModel {
    app.animation.BaseKeyframeAnimation<values.ScalePair, values.ScalePair> createAnimation();
}
