package model;

/** Stand-in for Lottie's AnimatableIntegerValue as app.animation uses it: makes the animation of its keyframes. */
public interface IntegerValueModel {
    app.animation.BaseKeyframeAnimation<Integer, Integer> createAnimation();
}
