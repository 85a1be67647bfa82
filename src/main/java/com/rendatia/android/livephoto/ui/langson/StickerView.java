/*
 * stickers and bounds are parallel lists: index i in both is the same sticker, and selected
 * indexes them, with -1 meaning none. Stickers are drawn in list order, so later ones lie on top.
 * Hit-testing runs from last to first, so a touch picks the topmost sticker under the finger.
 */
package com.rendatia.android.livephoto.ui.langson;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers laid over the video being edited. Each added sticker starts in the middle; a touch
 * picks the sticker under the finger, drags it and frames it until disappearIconBorder.
 */
public class StickerView extends View {
    public final List<Bitmap> stickers = new ArrayList<>();
    public final List<RectF> bounds = new ArrayList<>();
    public int selected = -1;
    public float lastX, lastY;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
    }

    public void addSticker(Bitmap bitmap) {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Uses the view's current size. Before layout the width and height are 0, so the sticker
        // is centred on the top-left corner.
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        stickers.add(bitmap);
        // The bitmap keeps its pixel size. For example, 200x100 in a 1080x1920 view gives (440,
        // 910, 640, 1010).
        bounds.add(new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
        // The new sticker becomes selected, so it shows its frame at once.
        selected = stickers.size() - 1;
        invalidate();
    }

    /** Hides the frame of the selected sticker (before a frame is exported). */
    public void disappearIconBorder() {
        selected = -1;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            // A null source rect draws the whole bitmap scaled into its bounds.
            canvas.drawBitmap(stickers.get(i), null, bounds.get(i), null);
        }
        if (selected >= 0) {
            canvas.drawRect(bounds.get(selected), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selected = -1;
                for (int i = bounds.size() - 1; i >= 0; i--) {
                    if (bounds.get(i).contains(event.getX(), event.getY())) {
                        selected = i;
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                // With no sticker hit, returning false declines the gesture, so the later move
                // events of that touch are not delivered here.
                return selected >= 0;
            case MotionEvent.ACTION_MOVE:
                if (selected >= 0) {
                    // Moves by the change since the last event, then records the new point as the
                    // base for the next move.
                    bounds.get(selected).offset(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                // Move events are consumed even when nothing is selected.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
