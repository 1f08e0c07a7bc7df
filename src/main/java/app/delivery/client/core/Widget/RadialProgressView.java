/*
 * An indeterminate spinner that draws one arc and keeps redrawing itself. Each onDraw paints the
 * arc with the current angles, then advances the animation by the elapsed wall-clock time, then
 * calls invalidate to schedule the next frame. The arc grows from 4 to 270 degrees and shrinks
 * back, in alternating 500 ms phases. Its start angle turns at 360 degrees per 2000 ms, with a
 * 270-degree jump at the end of each growing phase. Size, colour, stroke width, fill and wedge
 * mode are read from XML attributes in the constructor, and the setters can change them later.
 */
package app.delivery.client.core.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import app.util.Checks;

import java.util.LinkedHashMap;

public final class RadialProgressView extends View {
    /**
     * Reused bounds for drawArc, recomputed every frame so the arc follows the current measured
     * size.
     */
    public final RectF arcBounds;
    public final float cycleDuration;
    public final float maxSweepDuration;
    public boolean useCenter;
    public Paint paint;
    public int progressColor;
    public int size;
    public int strokeSize;
    /**
     * Milliseconds into the current grow or shrink phase; it is clamped to cycleDuration and reset
     * to 0 when the phase flips.
     */
    public float elapsedTime;
    /**
     * Wall-clock time of the previous frame; because it starts at 0, the first frame's huge delta
     * is cut to the 17 ms cap.
     */
    public long lastFrameTime;
    public float sweepAngle;
    public float startAngle;
    /**
     * True while the arc is lengthening; toggled at the end of each 500 ms phase.
     */
    public boolean growing;
    public AccelerateInterpolator accelerateInterpolator;
    public DecelerateInterpolator decelerateInterpolator;

    /**
     * True draws a filled shape, false draws only the arc's outline.
     */
    public final void setFill(final boolean b) {
        this.paint.setStyle(b ? Paint.Style.FILL : Paint.Style.STROKE);
        this.invalidate();
    }

    /**
     * With useCenter on, drawArc closes the arc through the centre as a pie wedge.
     */
    public final void setUseCenter(final boolean useCenter) {
        this.useCenter = useCenter;
        this.invalidate();
    }

    /**
     * Takes dp and stores pixels, which onDraw uses on the next frame.
     */
    public final void setSize(final int n) {
        final ResourceUtils instance = ResourceUtils.INSTANCE;
        this.size = ResourceUtils.dpToPx(n);
        this.invalidate();
    }

    public final void setProgressColor(final int progressColor) {
        this.paint.setColor(this.progressColor = progressColor);
    }

    public final void setStrokeSize(final int n) {
        final Paint paint = this.paint;
        final ResourceUtils instance = ResourceUtils.INSTANCE;
        paint.setStrokeWidth(ResourceUtils.dpToPx(n));
        this.invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        Checks.checkNotNullParameter(canvas, "canvas");
        // Centres a square of side size in the view, inset by half the stroke so the stroke's
        // outer edge fits that square. For example, width 200, stroke 9 and size 150 give left
        // (200+9+1-150)/2 = 30 and right 30+150-9 = 171, so the stroke spans 25.5 to 175.5.
        final int n = (this.getMeasuredWidth() + this.strokeSize + 1 - this.size) / 2;
        final int n2 = (this.getMeasuredHeight() + this.strokeSize + 1 - this.size) / 2;
        this.arcBounds.set((float)n, (float)n2, (float)(n + this.size - this.strokeSize), (float)(n2 + this.size - this.strokeSize));
        canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, this.useCenter, this.paint);
        final long currentTimeMillis = System.currentTimeMillis();
        long n3 = currentTimeMillis - this.lastFrameTime;
        // Capping the step at 17 ms stops a long pause, or the first frame, from making the arc
        // leap.
        if (n3 > 17L) {
            n3 = 17L;
        }
        this.lastFrameTime = currentTimeMillis;
        // Rotates 360 degrees per 2000 ms of capped time, so a full 17 ms step adds 3.06 degrees.
        this.startAngle += 360 * n3 / this.maxSweepDuration;
        // Removes whole turns to keep the angle below 360; for example, 365.5 becomes 5.5.
        this.startAngle -= (int)(this.startAngle / 360.0f) * 360;
        this.elapsedTime += n3;
        if (this.elapsedTime >= this.cycleDuration) {
            this.elapsedTime = this.cycleDuration;
        }
        if (this.growing) {
            // While growing, the sweep runs from 4 to 270 degrees, starting slowly and speeding
            // up.
            this.sweepAngle = 4 + 266 * this.accelerateInterpolator.getInterpolation(this.elapsedTime / this.cycleDuration);
        } else {
            // While shrinking, a negative sweep runs from -266 at the start of the phase to 4 at
            // its end, fast at first and then slowing.
            this.sweepAngle = 4 - 270 * (1.0f - this.decelerateInterpolator.getInterpolation(this.elapsedTime / this.cycleDuration));
        }
        if ((this.elapsedTime == this.cycleDuration ? 1 : 0) != 0) {
            boolean growing = this.growing;
            if (growing) {
                // Moving the start forward by 270 and setting the sweep to -266 draws nearly the
                // same span, measured backwards from its far end, so the next frame continues
                // without a visible jump.
                this.startAngle += 270.0f;
                this.sweepAngle = -266.0f;
            }
            growing = !growing;
            this.growing = growing;
            this.elapsedTime = 0.0f;
        }
        // Requesting another draw from inside onDraw keeps the animation running for as long as
        // the view is drawn.
        this.invalidate();
    }

    public RadialProgressView(final Context context, final AttributeSet set) {
        super(context, set);
        Checks.checkNotNullParameter(context, "context");
        this.arcBounds = new RectF();
        this.maxSweepDuration = 2000.0f;
        this.cycleDuration = 500.0f;
        this.useCenter = true;
        new LinkedHashMap<>();
        // Attribute indices used here: 0 colour, 1 fill, 2 size, 3 stroke, 4 wedge mode; size
        // defaults to 50 dp and stroke to 3 dp.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.RadialProgressView, 0, 0);
        Checks.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026gressView, 0, 0\n        )");
        final ResourceUtils instance = ResourceUtils.INSTANCE;
        this.size = (int)obtainStyledAttributes.getDimension(2, ResourceUtils.dpToPx(50.0f));
        this.progressColor = obtainStyledAttributes.getColor(0, -16777216);
        this.useCenter = obtainStyledAttributes.getBoolean(4, true);
        this.decelerateInterpolator = new DecelerateInterpolator();
        this.accelerateInterpolator = new AccelerateInterpolator();
        (this.paint = new Paint(1)).setStyle(obtainStyledAttributes.getBoolean(1, false) ? Paint.Style.FILL : Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.strokeSize = (int)obtainStyledAttributes.getDimension(3, ResourceUtils.dpToPx(3.0f));
        this.paint.setStrokeWidth(obtainStyledAttributes.getDimension(3, ResourceUtils.dpToPx(3.0f)));
        this.paint.setColor(this.progressColor);
        // Every attribute is read before recycle, because the TypedArray must not be used
        // afterwards.
        obtainStyledAttributes.recycle();
    }
}
