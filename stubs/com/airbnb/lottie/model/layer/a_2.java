package com.airbnb.lottie.model.layer;

import app.animation.BaseKeyframeAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Lottie's BaseLayer as app.animation.AnimatableTransform adds its animations to it (the served layer takes
 * Lottie's own animations; this one is typed on app.animation's stand-in animation class).
 */
public class a_2 {
    public final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();

    /** Adds an animation; null is ignored. */
    public void f(BaseKeyframeAnimation<?, ?> animation) {
        if (animation == null) {
            return;
        }
        animations.add(animation);
    }
}
