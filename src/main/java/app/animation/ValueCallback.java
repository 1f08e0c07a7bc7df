/*
 * Returns one fixed value for every frame and ignores all frame and progress arguments, while
 * recording the start and end values of the keyframe last queried in a shared pair.
 */
package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ValueCallback<T> {
    @Nullable
    public T value;
    public final ValuePair<T> valuePair = new ValuePair<T>();

    public ValueCallback(@Nullable T value) {
        this.value = null;
        this.value = value;
    }

    /**
     * Records the keyframe start and end values and returns the fixed value.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Nullable
    public final T getValue(float keyframeStartFrame, float keyframeEndFrame,
                            T keyframeStartValue, T keyframeEndValue, float linearKeyframeProgress, float interpolatedKeyframeProgress,
                            float overallProgress) {
        // The same pair is overwritten on each call, so it reflects only the latest keyframe.
        valuePair.first = keyframeStartValue;
        valuePair.second = keyframeEndValue;
        return value;
    }
}
