/*
 * Builds one keyframe animation per transform property from a TransformModel, leaving a property
 * null when the model has none, and composes their current values into the single Matrix held in
 * the matrix field. A layer receives all nine animations through addAnimationsToLayer and a
 * listener through addUpdateListener, and both read the fields as they are at call time.
 * setValueCallback lets a caller drive a property by callback, creating a static or zero-valued
 * animation when the model had none. getMatrix and getMatrixForProgress reset and return that same
 * Matrix, so a caller holding the result sees it change on the next call.
 */
package app.animation;

import com.airbnb.lottie.LottieProperty;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

public final class AnimatableTransform {
    /**
     * Shared result of getMatrix and getMatrixForProgress. It is reset at the start of each and
     * returned without copying.
     */
    public final Matrix matrix = new Matrix();
    @Nullable
    public BaseKeyframeAnimation<PointF, PointF> anchorPoint;

    @Nullable
    public BaseKeyframeAnimation<?, PointF> position;
    @Nullable
    public BaseKeyframeAnimation<values.ScalePair, values.ScalePair> scale;
    @Nullable
    public BaseKeyframeAnimation<Float, Float> rotation;
    @Nullable
    public FloatKeyframeAnimation skew;
    /**
     * When true, getMatrix derives rotation from the direction of travel along position and
     * ignores the rotation animation.
     */
    public final boolean autoOrient;

    @Nullable
    public FloatKeyframeAnimation skewAngle;
    /**
     * Scratch matrices for the skew step of getMatrix: the rotation onto the skew axis, the shear,
     * and the rotation back.
     */
    public Matrix rotationMatrix;
    public Matrix skewMatrix;
    public Matrix skewAxisMatrix;
    /**
     * Nine-value buffer reused for the three setValues calls in getMatrix; resetMatrixValues
     * zeroes it between them.
     */
    public float[] matrixValues;
    @Nullable
    public BaseKeyframeAnimation<Integer, Integer> opacity;
    @Nullable
    public BaseKeyframeAnimation<?, Float> startOpacity;
    @Nullable
    public BaseKeyframeAnimation<?, Float> endOpacity;

    public AnimatableTransform(model.TransformModel transformModel) {
        anchor.AnchorPointValue anchorPointValue = transformModel.anchorPoint;
        // Each animation field stays null when the model lacks that property, and getMatrix and
        // getMatrixForProgress skip null ones.
        this.anchorPoint = anchorPointValue == null ? null : anchorPointValue.createAnimation();
        model.PointValueModel<PointF, PointF> positionValue = transformModel.position;
        this.position = positionValue == null ? null : positionValue.createAnimation();
        model.ScaleValueModel scaleValue = transformModel.scale;
        this.scale = scaleValue == null ? null : scaleValue.createAnimation();
        model.FloatValueModel rotationValue = transformModel.rotation;
        this.rotation = rotationValue == null ? null : rotationValue.createAnimation();
        model.FloatValueModel skewValue = transformModel.skew;
        this.skew = skewValue == null ? null : skewValue.createAnimation();
        this.autoOrient = transformModel.autoOrient;
        // Skew scratch storage exists only when there is a skew: here when the model has one, else
        // when setValueCallback adds one. Until then all four fields stay null, and
        // resetMatrixValues needs the array.
        if (this.skew != null) {
            this.rotationMatrix = new Matrix();
            this.skewMatrix = new Matrix();
            this.skewAxisMatrix = new Matrix();
            this.matrixValues = new float[9];
        } else {
            this.rotationMatrix = null;
            this.skewMatrix = null;
            this.skewAxisMatrix = null;
            this.matrixValues = null;
        }
        model.FloatValueModel skewAngleValue = transformModel.skewAngle;
        this.skewAngle = skewAngleValue == null ? null : skewAngleValue.createAnimation();
        model.IntegerValueModel opacityValue = transformModel.opacity;
        // opacity has no else branch because the field already starts null.
        if (opacityValue != null) {
            this.opacity = opacityValue.createAnimation();
        }
        model.FloatValueModel startOpacityValue = transformModel.startOpacity;
        if (startOpacityValue != null) {
            this.startOpacity = startOpacityValue.createAnimation();
        } else {
            this.startOpacity = null;
        }
        model.FloatValueModel endOpacityValue = transformModel.endOpacity;
        if (endOpacityValue != null) {
            this.endOpacity = endOpacityValue.createAnimation();
        } else {
            this.endOpacity = null;
        }
    }

    /**
     * Passes all nine fields to the layer in a fixed order, including null ones. An animation set
     * later by setValueCallback is not passed by a call made before it.
     */
    public final void addAnimationsToLayer(com.airbnb.lottie.model.layer.a_2 layer) {
        layer.f(this.opacity);
        layer.f(this.startOpacity);
        layer.f(this.endOpacity);
        layer.f(this.anchorPoint);
        layer.f(this.position);
        layer.f(this.scale);
        layer.f(this.rotation);
        layer.f(this.skew);
        layer.f(this.skewAngle);
    }

    /**
     * Adds the same listener to each non-null animation. As with addAnimationsToLayer, fields
     * created afterwards by setValueCallback are not covered by an earlier call.
     */
    public final void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
        BaseKeyframeAnimation<Integer, Integer> keyframeAnimation = this.opacity;
        if (keyframeAnimation != null) {
            keyframeAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation<?, Float> keyframeAnimation2 = this.startOpacity;
        if (keyframeAnimation2 != null) {
            keyframeAnimation2.addUpdateListener(listener);
        }
        BaseKeyframeAnimation<?, Float> keyframeAnimation3 = this.endOpacity;
        if (keyframeAnimation3 != null) {
            keyframeAnimation3.addUpdateListener(listener);
        }
        BaseKeyframeAnimation<PointF, PointF> keyframeAnimation4 = this.anchorPoint;
        if (keyframeAnimation4 != null) {
            keyframeAnimation4.addUpdateListener(listener);
        }
        BaseKeyframeAnimation<?, PointF> keyframeAnimation5 = this.position;
        if (keyframeAnimation5 != null) {
            keyframeAnimation5.addUpdateListener(listener);
        }
        BaseKeyframeAnimation<values.ScalePair, values.ScalePair> keyframeAnimation6 = this.scale;
        if (keyframeAnimation6 != null) {
            keyframeAnimation6.addUpdateListener(listener);
        }
        BaseKeyframeAnimation<Float, Float> keyframeAnimation7 = this.rotation;
        if (keyframeAnimation7 != null) {
            keyframeAnimation7.addUpdateListener(listener);
        }
        FloatKeyframeAnimation skewAnimation = this.skew;
        if (skewAnimation != null) {
            skewAnimation.addUpdateListener(listener);
        }
        FloatKeyframeAnimation skewAngleAnimation = this.skewAngle;
        if (skewAngleAnimation != null) {
            skewAngleAnimation.addUpdateListener(listener);
        }
    }

    /**
     * Properties are matched by reference, not by equals. A matched property gets the callback on
     * its existing animation. When the field is null, it instead gets a new
     * StaticKeyframeAnimation with a neutral base value: the origin point, a default ScalePair,
     * rotation 0, or opacity 100. Returns true for any matched property and false otherwise.
     */
    public final <T> boolean setValueCallback(T property, @Nullable values.ValueCallback<T> callback) {
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            BaseKeyframeAnimation<PointF, PointF> keyframeAnimation = this.anchorPoint;
            if (keyframeAnimation == null) {
                this.anchorPoint = new StaticKeyframeAnimation(new PointF(), callback);
            } else {
                keyframeAnimation.setValueCallback((values.ValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            BaseKeyframeAnimation<?, PointF> keyframeAnimation2 = this.position;
            if (keyframeAnimation2 == null) {
                this.position = new StaticKeyframeAnimation(new PointF(), callback);
            } else {
                keyframeAnimation2.setValueCallback((values.ValueCallback<PointF>) callback);
            }
        } else {
            // TRANSFORM_POSITION_X and TRANSFORM_POSITION_Y apply only when position is split into separate axes.
            // Otherwise they fall through every remaining check and the method returns false.
            if (property == LottieProperty.TRANSFORM_POSITION_X && (this.position instanceof SplitPointKeyframeAnimation)) {
                SplitPointKeyframeAnimation splitPointKeyframeAnimation = (SplitPointKeyframeAnimation) this.position;
                values.ValueCallback<Float> previousXCallback = splitPointKeyframeAnimation.xCallback;
                splitPointKeyframeAnimation.xCallback = (values.ValueCallback<Float>) callback;
                return true;
            }
            if (property == LottieProperty.TRANSFORM_POSITION_Y && (this.position instanceof SplitPointKeyframeAnimation)) {
                SplitPointKeyframeAnimation splitPointKeyframeAnimation2 = (SplitPointKeyframeAnimation) this.position;
                values.ValueCallback<Float> previousYCallback = splitPointKeyframeAnimation2.yCallback;
                splitPointKeyframeAnimation2.yCallback = (values.ValueCallback<Float>) callback;
                return true;
            }
            if (property == LottieProperty.TRANSFORM_SCALE) {
                BaseKeyframeAnimation<values.ScalePair, values.ScalePair> keyframeAnimation3 = this.scale;
                if (keyframeAnimation3 == null) {
                    this.scale = new StaticKeyframeAnimation<>(new values.ScalePair(), callback);
                } else {
                    keyframeAnimation3.setValueCallback((values.ValueCallback<values.ScalePair>) callback);
                }
            } else if (property == LottieProperty.TRANSFORM_ROTATION) {
                BaseKeyframeAnimation<Float, Float> keyframeAnimation4 = this.rotation;
                if (keyframeAnimation4 == null) {
                    this.rotation = new StaticKeyframeAnimation<>(Float.valueOf(0.0f), callback);
                } else {
                    keyframeAnimation4.setValueCallback((values.ValueCallback<Float>) callback);
                }
            } else if (property == Integer.valueOf(3)) {
                BaseKeyframeAnimation<Integer, Integer> keyframeAnimation5 = this.opacity;
                if (keyframeAnimation5 == null) {
                    this.opacity = new StaticKeyframeAnimation<>(100, callback);
                } else {
                    keyframeAnimation5.setValueCallback((values.ValueCallback<Integer>) callback);
                }
            } else if (property == LottieProperty.TRANSFORM_START_OPACITY) {
                BaseKeyframeAnimation<?, Float> keyframeAnimation6 = this.startOpacity;
                if (keyframeAnimation6 == null) {
                    this.startOpacity = new StaticKeyframeAnimation<>(Float.valueOf(100.0f), callback);
                } else {
                    keyframeAnimation6.setValueCallback((values.ValueCallback<Float>) callback);
                }
            } else if (property == LottieProperty.TRANSFORM_END_OPACITY) {
                BaseKeyframeAnimation<?, Float> keyframeAnimation7 = this.endOpacity;
                if (keyframeAnimation7 == null) {
                    this.endOpacity = new StaticKeyframeAnimation<>(Float.valueOf(100.0f), callback);
                } else {
                    keyframeAnimation7.setValueCallback((values.ValueCallback<Float>) callback);
                }
            } else {
                if (property == LottieProperty.TRANSFORM_SKEW) {
                    // A skew made here starts from a single keyframe at 0 and brings the four
                    // scratch fields with it. This keeps the rule that getMatrix's skew step only
                    // runs when they exist.
                    if (this.skew == null) {
                        this.skew = new FloatKeyframeAnimation(Collections.singletonList(new values.Keyframe(Float.valueOf(0.0f))));
                        this.rotationMatrix = new Matrix();
                        this.skewMatrix = new Matrix();
                        this.skewAxisMatrix = new Matrix();
                        this.matrixValues = new float[9];
                    }
                    this.skew.setValueCallback((values.ValueCallback<Float>) callback);
                    return true;
                }
                if (property == LottieProperty.TRANSFORM_SKEW_ANGLE) {
                    // skewAngle needs no scratch storage. A zero angle here gives cos of 90
                    // degrees, about 0, and sin 1, matching the defaults used when skewAngle is
                    // null.
                    if (this.skewAngle == null) {
                        this.skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new values.Keyframe(Float.valueOf(0.0f))));
                    }
                    this.skewAngle.setValueCallback((values.ValueCallback<Float>) callback);
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Zeroes all nine entries so each of the three matrices in getMatrix starts with no leftover
     * values. It needs matrixValues, which exists only once a skew does.
     */
    public final void resetMatrixValues() {
        for (int i = 0; i < 9; i++) {
            this.matrixValues[i] = 0.0f;
        }
    }

    /**
     * Steps are applied with pre-operations, so a point is transformed in the reverse of code
     * order: anchor offset first, then scale, skew, rotation, and position last. Zero
     * translations, zero rotation and unit scale are skipped.
     */
    public final Matrix getMatrix() {
        float rotationDegrees;
        Matrix matrix = this.matrix;
        matrix.reset();
        BaseKeyframeAnimation<?, PointF> keyframeAnimation = this.position;
        if (keyframeAnimation != null) {
            PointF positionPoint = keyframeAnimation.getValue();
            if (positionPoint != null && (positionPoint.x != 0.0f || positionPoint.y != 0.0f)) {
                matrix.preTranslate(positionPoint.x, positionPoint.y);
            }
        }
        // With autoOrient the rotation animation is never read, and if position is also null no
        // rotation is applied at all.
        if (this.autoOrient) {
            if (keyframeAnimation != null) {
                // orient along the path by sampling the position slightly ahead
                float currentProgress = keyframeAnimation.progress;
                PointF startPoint = keyframeAnimation.getValue();
                float startX = startPoint.x;
                float startY = startPoint.y;
                // The position is sampled 0.0001 further along, and progress is set back before
                // anything else reads it. For example, moving from (0,0) to (1,1) gives
                // atan2(1,1), a 45 degree turn.
                float nextProgress = 0.0001f + currentProgress;
                keyframeAnimation.setProgress(nextProgress);
                PointF nextPoint = keyframeAnimation.getValue();
                keyframeAnimation.setProgress(currentProgress);
                matrix.preRotate((float) Math.toDegrees(Math.atan2(nextPoint.y - startY, nextPoint.x - startX)));
            }
        } else {
            BaseKeyframeAnimation<Float, Float> keyframeAnimation2 = this.rotation;
            if (keyframeAnimation2 != null) {
                // A static animation's value comes through its callback, while any other rotation
                // animation is read through FloatKeyframeAnimation.getFloatValue.
                if (keyframeAnimation2 instanceof StaticKeyframeAnimation) {
                    rotationDegrees = keyframeAnimation2.getValue().floatValue();
                } else {
                    rotationDegrees = ((FloatKeyframeAnimation) keyframeAnimation2).getFloatValue();
                }
                if (rotationDegrees != 0.0f) {
                    matrix.preRotate(rotationDegrees);
                }
            }
        }
        FloatKeyframeAnimation skewAnimation = this.skew;
        if (skewAnimation != null) {
            // rotate onto the skew axis, shear, then rotate back
            FloatKeyframeAnimation skewAngleAnimation = this.skewAngle;
            // The skew angle a is turned into the cos and sin of 90 minus a; with no skewAngle,
            // the defaults 0 and 1 are the values for a = 0.
            float cos = skewAngleAnimation == null ? 0.0f : (float) Math.cos(Math.toRadians(((-skewAngleAnimation.getFloatValue()) + 90.0f)));
            FloatKeyframeAnimation skewAngleAnimation2 = this.skewAngle;
            float sin = skewAngleAnimation2 == null ? 1.0f : (float) Math.sin(Math.toRadians(((-skewAngleAnimation2.getFloatValue()) + 90.0f)));
            float tan = (float) Math.tan(Math.toRadians(skewAnimation.getFloatValue()));
            resetMatrixValues();
            float[] matrixValues = this.matrixValues;
            // Android Matrix takes its nine values row by row, so entries 0, 1, 3 and 4 are the
            // 2x2 part and entry 8 keeps the bottom-right 1.
            matrixValues[0] = cos;
            matrixValues[1] = sin;
            float negativeSin = -sin;
            matrixValues[3] = negativeSin;
            matrixValues[4] = cos;
            matrixValues[8] = 1.0f;
            this.rotationMatrix.setValues(matrixValues);
            resetMatrixValues();
            matrixValues[0] = 1.0f;
            // Entry 3 sets the y row's x term, giving a shear where y gains tan times x.
            matrixValues[3] = tan;
            matrixValues[4] = 1.0f;
            matrixValues[8] = 1.0f;
            this.skewMatrix.setValues(matrixValues);
            resetMatrixValues();
            matrixValues[0] = cos;
            matrixValues[1] = negativeSin;
            matrixValues[3] = sin;
            matrixValues[4] = cos;
            matrixValues[8] = 1.0f;
            this.skewAxisMatrix.setValues(matrixValues);
            // The two preConcat calls build axis times shear times rotation, so a point is
            // rotated, sheared, then rotated back. Worked case: skew 45 and angle 0 reduce to x' =
            // x - y, y' = y, so (0,1) maps to (-1,1).
            this.skewMatrix.preConcat(this.rotationMatrix);
            this.skewAxisMatrix.preConcat(this.skewMatrix);
            matrix.preConcat(this.skewAxisMatrix);
        }
        BaseKeyframeAnimation<values.ScalePair, values.ScalePair> keyframeAnimation3 = this.scale;
        if (keyframeAnimation3 != null) {
            values.ScalePair scaleValue = keyframeAnimation3.getValue();
            // Scale 1,1 is the identity, so it is skipped, and a null value from a callback is
            // skipped too.
            if (scaleValue != null && (scaleValue.scaleX != 1.0f || scaleValue.scaleY != 1.0f)) {
                matrix.preScale(scaleValue.scaleX, scaleValue.scaleY);
            }
        }
        BaseKeyframeAnimation<PointF, PointF> keyframeAnimation4 = this.anchorPoint;
        if (keyframeAnimation4 != null) {
            PointF anchorPosition = keyframeAnimation4.getValue();
            if (anchorPosition != null && (anchorPosition.x != 0.0f || anchorPosition.y != 0.0f)) {
                // The anchor is subtracted, so the anchor point lands on the origin before scale,
                // skew and rotation act around it.
                matrix.preTranslate(-anchorPosition.x, -anchorPosition.y);
            }
        }
        return matrix;
    }

    /**
     * Builds a partial transform running from identity to the full one by progress, without skew,
     * autoOrient or the anchor offset. Translation scales linearly, scale is raised to the power
     * progress, and rotation is multiplied by progress about the anchor point. Example: scale 4 at
     * progress 0.5 gives 4^0.5 = 2, position (10,20) gives a shift of (5,10), and progress 0 gives
     * the identity.
     */
    public final Matrix getMatrixForProgress(float progress) {
        BaseKeyframeAnimation<?, PointF> keyframeAnimation = this.position;
        PointF positionPoint = keyframeAnimation == null ? null : keyframeAnimation.getValue();
        BaseKeyframeAnimation<values.ScalePair, values.ScalePair> keyframeAnimation2 = this.scale;
        values.ScalePair scaleValue = keyframeAnimation2 == null ? null : keyframeAnimation2.getValue();
        Matrix matrix = this.matrix;
        matrix.reset();
        if (positionPoint != null) {
            matrix.preTranslate(positionPoint.x * progress, positionPoint.y * progress);
        }
        if (scaleValue != null) {
            double exponent = progress;
            matrix.preScale((float) Math.pow(scaleValue.scaleX, exponent), (float) Math.pow(scaleValue.scaleY, exponent));
        }
        BaseKeyframeAnimation<Float, Float> keyframeAnimation3 = this.rotation;
        if (keyframeAnimation3 != null) {
            // Unlike in getMatrix, rotation is read only through getValue and applied even when
            // zero. A missing anchor makes it rotate about the origin.
            float rotationDegrees = keyframeAnimation3.getValue().floatValue();
            BaseKeyframeAnimation<PointF, PointF> keyframeAnimation4 = this.anchorPoint;
            PointF anchorPosition = keyframeAnimation4 != null ? keyframeAnimation4.getValue() : null;
            matrix.preRotate(rotationDegrees * progress, anchorPosition == null ? 0.0f : anchorPosition.x, anchorPosition == null ? 0.0f : anchorPosition.y);
        }
        return matrix;
    }
}
