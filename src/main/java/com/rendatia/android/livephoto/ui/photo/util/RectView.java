/*
 * Draws a rectangle outline that stays inside the view bounds at any stroke width. The paint field
 * draws and is scaled by setScale. outlinePaint is a copy kept at the base width and handed out by
 * getPaint. setColor updates both so the copy matches the drawn colour.
 */
package com.rendatia.android.livephoto.ui.photo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RectView extends View {

    public int baseStrokeWidth = 6;
    public int strokeWidth = 6;
    public Paint paint = new Paint();
    public Paint outlinePaint = new Paint();

    public final void initPaint() {
        baseStrokeWidth = 6;
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(baseStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // outlinePaint copies paint's settings here; later width changes to paint do not carry
        // over.
        outlinePaint.set(paint);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    public RectView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public Paint getPaint() {
        return outlinePaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the stroke keeps the outer edge inside the view; stroke 9 gives round(4.5) = 5.
        final int padding = Math.round((float) strokeWidth / 2);

        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        canvas.drawRect(padding, padding,
                getWidth() - padding,
                getHeight() - padding, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
        outlinePaint.setColor(color);
    }

    public void setScale(float scale) {
        // Truncated to int: scale 1.25 gives 7.5, stored as 7. postInvalidate allows calls off the
        // UI thread.
        strokeWidth = (int) (baseStrokeWidth * scale);
        paint.setStrokeWidth(strokeWidth);
        postInvalidate();
    }
}
