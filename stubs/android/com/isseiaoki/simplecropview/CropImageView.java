// Stand-in for the crop view library (not served by any registry here): shows the image with a
// square crop frame over a dimmed overlay, and rotates the image; only the members the app calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    public enum CropMode { SQUARE }

    public enum RotateDegrees {
        ROTATE_90D(90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private CropMode cropMode = CropMode.SQUARE;
    private int minFrameSizePx;
    private int overlayColor = 0xAA000000;
    private int frameColor = 0xFFFFFFFF;
    private int handleColor = 0xFFFFFFFF;
    private int guideColor = 0xAAFFFFFF;
    private float handleSizePx;
    private float touchPaddingPx;
    private float guideStrokePx;
    private float frameStrokePx;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * The mode is only stored and never read when drawing or cropping, so the frame stays the
     * square from frame(); the library's crop modes change the frame's shape.
     */
    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void setMinFrameSizeInDp(int dp) {
        minFrameSizePx = Math.round(dp * density);
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        handleColor = color;
        invalidate();
    }

    public void setGuideColor(int color) {
        guideColor = color;
        invalidate();
    }

    public void setHandleSizeInDp(int dp) {
        handleSizePx = dp * density;
    }

    public void setTouchPaddingInDp(int dp) {
        touchPaddingPx = dp * density;
    }

    public void setGuideStrokeWeightInDp(int dp) {
        guideStrokePx = dp * density;
    }

    public void setFrameStrokeWeightInDp(int dp) {
        frameStrokePx = dp * density;
    }

    /** Rotates the shown image clockwise. */
    public void rotateImage(RotateDegrees degrees) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return;
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    /**
     * The frame is fixed, unlike the library, where the user drags and resizes it. The view
     * handles no touches. The frame is the centred square inset by the touch padding on each side,
     * never smaller than the minimum size and never larger than the view's shorter side.
     */
    private RectF frame() {
        float size = Math.max(minFrameSizePx, Math.min(getWidth(), getHeight()) - 2 * touchPaddingPx);
        size = Math.min(size, Math.min(getWidth(), getHeight()));
        return new RectF((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
    }

    /** The part of the image under the crop frame, or null without an image. */
    public Bitmap getCroppedBitmap() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return null;
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        RectF area = frame();
        area.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        toImage.mapRect(area);
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int width = Math.min(source.getWidth() - left, Math.round(area.width()));
        int height = Math.min(source.getHeight() - top, Math.round(area.height()));
        if (width <= 0 || height <= 0) return source;
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF frame = frame();
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(overlayColor);
        canvas.drawPath(outside, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(guideColor);
        paint.setStrokeWidth(guideStrokePx);
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(frame.left + frame.width() * i / 3, frame.top, frame.left + frame.width() * i / 3, frame.bottom, paint);
            canvas.drawLine(frame.left, frame.top + frame.height() * i / 3, frame.right, frame.top + frame.height() * i / 3, paint);
        }
        paint.setColor(frameColor);
        paint.setStrokeWidth(frameStrokePx);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(handleColor);
        for (float x : new float[]{frame.left, frame.right}) {
            for (float y : new float[]{frame.top, frame.bottom}) {
                canvas.drawCircle(x, y, handleSizePx, paint);
            }
        }
    }
}
