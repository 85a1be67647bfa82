/*
 * Draws an outlined oval filling the view, inset from each edge by the stroke width so the stroke
 * is not clipped. The paint is exposed through getPaint, so colour or width changes by holders of
 * it show on the next draw. setStrokeWidth keeps the inset and paint width in step.
 */
package com.rendatia.android.livephoto.ui.photo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OvalView extends View {

    public int strokeWidth = 6;
    public Paint paint = new Paint();

    public OvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaint() {
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before layout has given the view a size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // The inset is a full stroke width although the stroke only extends half of it outward,
        // leaving a gap of half a stroke at each edge.
        RectF rect = new RectF(strokeWidth, strokeWidth,
                getWidth() - strokeWidth,
                getHeight() - strokeWidth);

        canvas.drawOval(rect, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        paint.setStrokeWidth(strokeWidth);
    }

    public OvalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(6.0F);
        paint.setStyle(Paint.Style.STROKE);
    }
}
