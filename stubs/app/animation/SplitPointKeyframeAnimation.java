package app.animation;

import android.graphics.PointF;

import java.util.Collections;

/**
 * Stand-in for Lottie's SplitDimensionPathKeyframeAnimation (see BaseKeyframeAnimation): a position whose x and y
 * animate apart, each with its own value callback.
 */
public abstract class SplitPointKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    public values.ValueCallback<Float> xCallback;
    public values.ValueCallback<Float> yCallback;

    protected SplitPointKeyframeAnimation() {
        super(Collections.emptyList());
    }
}
