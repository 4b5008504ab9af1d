/*
 * A keyframe animation with no keyframes, each of whose values comes from its value callback. The
 * callback is given the fixed value as both start and end, and the current progress for each
 * progress argument.
 */
package app.animation;

import androidx.annotation.Nullable;

import java.util.Collections;

public final class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public final A value;

    /**
     * getValue calls the callback without a null check, so callback must be set for reads.
     */
    public StaticKeyframeAnimation(@Nullable Object value, values.ValueCallback callback) {
        super(Collections.emptyList());
        setValueCallback(callback);
        this.value = (A) value;
    }

    @Override
    public final float getEndProgress() {
        return 1.0f;
    }

    @Override
    public final A getValue() {
        values.ValueCallback<A> callback = this.valueCallback;
        float currentProgress = this.progress;
        A currentValue = this.value;
        return callback.getValue(0.0f, 0.0f, currentValue, currentValue, currentProgress, currentProgress, currentProgress);
    }

    @Override
    public final A getValueForKeyframe(values.Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    /**
     * Listeners fire only while a callback is set.
     */
    @Override
    public final void notifyListeners() {
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public final void setProgress(float progress) {
        this.progress = progress;
    }
}
