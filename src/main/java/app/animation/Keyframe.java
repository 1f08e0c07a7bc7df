/*
 * Describes one animation segment from a start value to an end value, and turns its frame range
 * into a progress range on the 0 to 1 scale so callers can ask which segment covers a given
 * progress. containsProgress relies on getStartProgress and getEndProgress, which compute their
 * bounds on first call and cache them in fields.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

public class Keyframe<T> {
    @Nullable
    public final x7.d_2 composition;
    @Nullable
    public final T startValue;
    @Nullable
    public T endValue;
    public final float startFrame;
    @Nullable
    public Float endFrame;
    public float startBound = -3987645.8f;
    public float endBound = -3987645.8f;
    public int startBoundInt = 784923401;
    public int endBoundInt = 784923401;
    @Nullable
    public final Interpolator interpolator;
    /**
     * Float.MIN_VALUE marks a progress bound that has not been computed yet, and the getters below
     * replace it on their first call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF startPoint = null;
    public PointF endPoint = null;

    public Keyframe(x7.d_2 composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A static keyframe has no composition, so it spans progress 0 to 1 and containsProgress is
     * true for every value from 0 up to, but not including, 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean containsProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        // The range is half-open: with bounds 0.25 and 0.5, a progress of 0.5 is rejected and
        // falls to the next keyframe.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (this.endProgress == Float.MIN_VALUE) {
            // A null endFrame makes the segment run to progress 1.
            if (this.endFrame == null) {
                this.endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float keyframeDuration = this.endFrame - this.startFrame;
                // For example, startFrame 30, endFrame 50, k 10 and c() 40 give a start of (30 −
                // 10) / 40 = 0.5 and an end of 0.5 + 20 / 40 = 1.0.
                float durationFrames = (keyframeDuration / this.composition.c());
                // The value is cached once, so setting the mutable endFrame later does not change
                // it.
                this.endProgress = startProgress + durationFrames;
            }
        }
        return this.endProgress;
    }

    public float getStartProgress() {
        if (this.composition == null) {
            return 0f;
        } else {
            if (startProgress == Float.MIN_VALUE) {
                // If composition.c() is 0, float division gives infinity or NaN instead of
                // throwing.
                float keyFrameStart = this.startFrame - composition.k;
                float durationFrames = composition.c();
                startProgress = keyFrameStart / durationFrames;
            }
        }
        return startProgress;
    }

    public boolean hasNoInterpolator() {
        return interpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue +
                ", startFrame=" + startFrame + ", endFrame=" + endFrame +
                ", interpolator=" + interpolator + '}';
    }
}
