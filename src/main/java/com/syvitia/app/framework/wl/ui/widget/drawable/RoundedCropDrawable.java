package com.syvitia.app.framework.wl.ui.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap scaled to cover its bounds, centered and cropped, with rounded corners.
 */
public class RoundedCropDrawable extends Drawable {

    public float cornerRadius;
    public final RectF bounds = new RectF();

    public final RectF bitmapRect;
    public final BitmapShader shader;
    public final Paint paint;

    public RoundedCropDrawable(Bitmap bitmap, int cornerRadius) {

        this.cornerRadius = cornerRadius;

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Bounds are stored before the early return, so draw always uses the current bounds even
        // when the shader matrix is not updated.
        this.bounds.set(bounds);

        final float bitmapWidth = bitmapRect.width();
        final float bitmapHeight = bitmapRect.height();

        final float viewWidth = bounds.width();
        final float viewHeight = bounds.height();

        // Zero sizes are skipped to avoid dividing by zero. If both sides already match, the
        // shader's local matrix is reset to the identity.
        if (bitmapWidth == 0 || bitmapHeight == 0 || viewWidth == 0 || viewHeight == 0 || (bitmapWidth == viewWidth
                && bitmapHeight == viewHeight)) {
            shader.setLocalMatrix(new Matrix());
            return;
        }

        final float bitmapRatio = bitmapWidth / bitmapHeight;
        final float viewRatio = viewWidth / viewHeight;

        float dx = 0;
        float dy = 0;
        final RectF tempDst = new RectF();

        // scale the bitmap to cover the bounds and center-crop the overflow
        if (bitmapRatio > viewRatio) {
            tempDst.set(0, 0, bitmapRatio * viewHeight, viewHeight);
            dx = -(tempDst.width() - viewWidth) / 2;
        } else {
            tempDst.set(0, 0, viewWidth, (bitmapHeight / bitmapWidth) * viewWidth);
            dy = -(tempDst.height() - viewHeight) / 2;
        }

        final Matrix m = new Matrix();
        m.setRectToRect(bitmapRect, tempDst, Matrix.ScaleToFit.CENTER);
        m.postTranslate(dx, dy);
        shader.setLocalMatrix(m);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    /**
     * 修改圆角大小
     *
     * @param cornerRadius
     */
    public void setCornerRadius(float cornerRadius) {
        // Takes effect on the next draw.
        this.cornerRadius = cornerRadius;
    }
}
