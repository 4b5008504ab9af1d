package app.animation;

import java.util.List;

/** Stand-in for Lottie's FloatKeyframeAnimation (see BaseKeyframeAnimation): a float value, or the callback's. */
public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {
    public FloatKeyframeAnimation(List<values.Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public Float getValueForKeyframe(values.Keyframe<Float> keyframe, float keyframeProgress) {
        if (valueCallback != null) {
            // Frames are 0 and the same value fills both ends, while Lottie passes the keyframe's
            // own frames and values.
            return valueCallback.getValue(0f, 0f, keyframe.value, keyframe.value, keyframeProgress, keyframeProgress, progress);
        }
        return keyframe.value;
    }

    public float getFloatValue() {
        return getValue();
    }
}
