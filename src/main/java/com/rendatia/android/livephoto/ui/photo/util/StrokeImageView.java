/*
 * Draws a white outline one pixel inside the edges of an ImageView, on top of its image, unless
 * skipDraw is set.
 */
package com.rendatia.android.livephoto.ui.photo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StrokeImageView extends ImageView {

    /**
     * Static, so one Paint is shared by every instance; each constructor sets it to the same white
     * 1px stroke.
     */
    public static Paint paint = new Paint();

    public boolean skipDraw = false;

    public StrokeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
    }

    public StrokeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (skipDraw)
            return;

        if (getWidth() == 0 || getHeight() == 0)
            return;

        canvas.drawRect(1f, 1f, getWidth() - 1, getHeight() - 1, paint);
    }

}
