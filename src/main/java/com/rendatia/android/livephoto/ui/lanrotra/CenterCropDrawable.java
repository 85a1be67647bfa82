/*
 * Wraps another drawable and paints it scaled to fill this drawable's bounds with its aspect ratio
 * kept, cropping the overflow equally on both sides. The constructor pins the inner drawable to
 * its intrinsic size, setBounds turns the new bounds into a scale-plus-translate matrix, and draw
 * applies that matrix before painting. With a null inner drawable, both draw and setBounds do
 * nothing.
 */
package com.rendatia.android.livephoto.ui.lanrotra;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CenterCropDrawable extends Drawable {

    /** Can be null. */
    public final Drawable drawable;

    public CenterCropDrawable(Drawable drawable) {
        if (drawable != null) {
            // mutate() gives this wrapper its own state rather than sharing it with other
            // drawables made from the same source.
            this.drawable = drawable.mutate();
            this.drawable.setBounds(0, 0,
                    this.drawable.getIntrinsicWidth(),
                    this.drawable.getIntrinsicHeight());
        } else {
            this.drawable = null;
        }
    }

    public Matrix matrix = new Matrix();

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            final int count = canvas.getSaveCount();
            canvas.save();
            if (matrix != null) {
                canvas.concat(matrix);
            }
            drawable.draw(canvas);
            // Restoring to the saved count undoes the concat, so the matrix does not affect
            // whatever is drawn on the canvas afterwards.
            canvas.restoreToCount(count);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        if (drawable != null) {
            float scale;
            float dx = 0, dy = 0;

            int compX = drawable.getIntrinsicWidth();
            int compY = drawable.getIntrinsicHeight();
            Rect currentBounds = getBounds();
            int currentX = currentBounds.width();
            int currentY = currentBounds.height();

            // Compares the two aspect ratios by cross-multiplying instead of dividing. Example:
            // inner 200x100, bounds 100x100: 200*100 > 100*100, so scale = 100/100 = 1 and dx =
            // (100 - 200) * 0.5 = -50, cropping 50 px from each side.
            if (compX * currentY > currentX * compY) {
                scale = (float) currentY / compY;
                dx = (currentX - compX * scale) * 0.5f;
            } else {
                scale = (float) currentX / compX;
                dy = (currentY - compY * scale) * 0.5f;
            }
            matrix.setScale(scale, scale);
            matrix.postTranslate(Math.round(dx) + currentBounds.left,
                    Math.round(dy) + currentBounds.top);
        }
    }
}
