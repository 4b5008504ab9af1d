package model;

import android.graphics.PointF;

/**
 * Stand-in for Lottie's model AnimatableTransform (the served one holds Lottie's own value types, which make Lottie's
 * animations, not app.animation's): the animatable values of a layer's transform, each optional.
 */
public class TransformModel {
    public anchor.AnchorPointValue anchorPoint;
    public PointValueModel<PointF, PointF> position;
    public ScaleValueModel scale;
    public FloatValueModel rotation;
    public FloatValueModel skew;
    public FloatValueModel skewAngle;
    public IntegerValueModel opacity;
    public FloatValueModel startOpacity;
    public FloatValueModel endOpacity;
    public boolean autoOrient;
}
