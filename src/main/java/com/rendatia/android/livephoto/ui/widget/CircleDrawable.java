/*
 * Paints a bitmap through a shader into a circle centred in the drawable's bounds. The constructor
 * builds the clamped shader once, onBoundsChange rescales it to cover the bounds, and draw fills
 * the circle and then adds the ring. With a null bitmap only the ring is drawn, if there is one,
 * and the intrinsic size is -1, so the drawable takes whatever size its host gives it.
 */
package com.rendatia.android.livephoto.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap cropped to the largest circle that fits its bounds (centre crop), with a one
 * pixel ring in borderColor unless that is 0.
 */
public class CircleDrawable extends Drawable {

    public final Bitmap bitmap;
    public final int borderColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleDrawable(Bitmap bitmap, int borderColor) {
        this.bitmap = bitmap;
        this.borderColor = borderColor;
        if (bitmap != null) {
            // CLAMP would repeat edge pixels, but the cover scale in onBoundsChange keeps the
            // circle inside the scaled bitmap.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        // Cover scale: the larger ratio makes the bitmap fill both sides. For example, 200x100
        // bounds over a 100x100 bitmap give max(2, 1) = 2, so the image becomes 200x200 and is
        // shifted to bounds.top - 50, splitting the overflow evenly above and below.
        float scale = Math.max(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2f,
                bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2f);
        paint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        if (bitmap != null) {
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint);
        }
        if (borderColor != 0) {
            // Inset by half a pixel so a thin ring drawn on the radius stays inside the bounds
            // rather than being cut at the edge.
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius - 0.5f, borderPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
