/*
 * Keeps two border positions in view pixels, left and right, and reports them with the view width
 * after every change. onSizeChanged resets them to 0 and maxFloat of the new width, each touch
 * move clamps the border picked on touch-down, and setMaxFloat pulls in the right border when the
 * current span is too wide. Lifting or cancelling the touch sends onScrollStateChange once the
 * drag ends.
 */
package com.rendatia.android.livephoto.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trim bar over the video's thumbnails: two borders the user drags. The part between them
 * stays between minFloat and maxFloat of the width; every move reports both border positions.
 */
public class ThumbnailView extends View {

    public interface OnScrollBorderListener {
        void OnScrollBorder(float leftDistance, float rightDistance, int videoWidth);

        void onScrollStateChange();
    }

    public float minFloat = 0f;
    public float maxFloat = 1f;
    /**
     * -1 until the first onSizeChanged sets real positions.
     */
    public float left = -1, right = -1;
    public int dragging; // 0 none, 1 left border, 2 right border
    public OnScrollBorderListener onScrollBorderListener;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadePaint = new Paint();

    public ThumbnailView(Context context) {
        this(context, null);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(0xFFFF3B5C);
        borderPaint.setStrokeWidth(6);
        shadePaint.setColor(Color.argb(0x99, 0, 0, 0));
    }

    public void setMinFloat(float minFloat) {
        // Clamped to [0, 1]; the current span is not adjusted here, so the new minimum only takes
        // effect on the next drag move.
        this.minFloat = Math.max(0f, Math.min(1f, minFloat));
    }

    public void setMaxFloat(float maxFloat) {
        this.maxFloat = Math.max(0f, Math.min(1f, maxFloat));
        if (getWidth() > 0 && right - left > this.maxFloat * getWidth()) {
            right = left + this.maxFloat * getWidth();
            report();
        }
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        this.onScrollBorderListener = listener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any resize resets the selection to the start of the bar and discards the user's earlier
        // drag.
        left = 0;
        right = maxFloat * w;
        report();
    }

    public final void report() {
        // Before the view has a width the callback is skipped, but the view is still redrawn.
        if (onScrollBorderListener != null && getWidth() > 0) {
            onScrollBorderListener.OnScrollBorder(left, right, getWidth());
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, left, getHeight(), shadePaint);
        canvas.drawRect(right, 0, getWidth(), getHeight(), shadePaint);
        canvas.drawLine(left, 0, left, getHeight(), borderPaint);
        canvas.drawLine(right, 0, right, getHeight(), borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int w = getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Grabs whichever border is nearer the touch; on a tie, the left one is grabbed.
                dragging = Math.abs(x - left) <= Math.abs(x - right) ? 1 : 2;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // Two clamps keep the span within [minFloat, maxFloat] of the width. With
                    // width 1000, minFloat 0.1, maxFloat 0.5 and right at 500, a drag to 450 stops
                    // at 400, and a drag to 0 stays at 0 because 500 - 0.5 * 1000 = 0.
                    left = Math.max(0, Math.min(x, right - minFloat * w));
                    left = Math.max(left, right - maxFloat * w);
                } else if (dragging == 2) {
                    // Same rule for the right border: with left at 400 on that bar, a drag to 950
                    // is capped at 400 + 500 = 900.
                    right = Math.min(w, Math.max(x, left + minFloat * w));
                    right = Math.min(right, left + maxFloat * w);
                }
                report();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                if (onScrollBorderListener != null) {
                    onScrollBorderListener.onScrollStateChange();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
