package values;

/**
 * Stand-in for Lottie's LottieValueCallback as app.animation calls it (the served class is asked through a
 * LottieFrameInfo, or a final method): the value to use at a point of a keyframe.
 */
public interface ValueCallback<T> {
    T getValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress);
}
