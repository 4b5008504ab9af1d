package model;

/** Stand-in for Lottie's AnimatableFloatValue as app.animation uses it: makes the animation of its keyframes. */
public interface FloatValueModel {
    app.animation.FloatKeyframeAnimation createAnimation();
}
