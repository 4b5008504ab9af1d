package app.animation;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Lottie's BaseKeyframeAnimation as app.animation uses it (the served class has a package-private
 * constructor, so it cannot be subclassed here): a value over keyframes at a progress, with update listeners and an
 * optional value callback.
 */
public abstract class BaseKeyframeAnimation<K, A> {
    public interface AnimationListener {
        void onValueChanged();
    }

    private final List<AnimationListener> listeners = new ArrayList<>(1);
    private final List<? extends values.Keyframe<K>> keyframes;
    public float progress = 0f;
    @Nullable
    public values.ValueCallback<A> valueCallback;

    public BaseKeyframeAnimation(List<? extends values.Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        if (progress == this.progress) {
            return;
        }
        // Progress is stored unclamped here, while Lottie clamps it to the keyframes' range.
        this.progress = progress;
        notifyListeners();
    }

    public void notifyListeners() {
        for (AnimationListener listener : listeners) {
            listener.onValueChanged();
        }
    }

    public float getEndProgress() {
        // This is fixed at 1, while Lottie uses the last keyframe's end.
        return 1f;
    }

    /** The value of the last keyframe at the current progress. */
    public A getValue() {
        // Only the last keyframe is read, while Lottie interpolates the keyframe at the current
        // progress.
        return getValueForKeyframe(keyframes.get(keyframes.size() - 1), progress);
    }

    public void setValueCallback(@Nullable values.ValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
        notifyListeners();
    }

    public abstract A getValueForKeyframe(values.Keyframe<K> keyframe, float keyframeProgress);
}
