/*
 * Resizes a shape's view while the user drags its zoom handle, writing the new size into the
 * view's RelativeLayout params and into shared fields of the DrawShape. DOWN records the raw touch
 * point and the current params size and highlights the handle. MOVE and UP compute a target size
 * in lastTouchX/lastTouchY and clamp it against the minimum size, the bounds rect and, for type 3,
 * default caps. MOVE only updates the params live, while UP also commits width and height on the
 * DrawShape and restores the plain icon. Types 3 and 4 keep the inner aspect ratio, and other
 * types follow the finger on each axis independently.
 */
package app.draw.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.rendatia.android.livephoto.ui.photo.util.DrawShape;
import com.syvitia.app.framework.wl.R;

public class DrawShapeResizeListener implements View.OnTouchListener {
    public final DrawShape drawShape;

    public DrawShapeResizeListener(DrawShape drawShape) {
        this.drawShape = drawShape;
    }

	@Override
    public boolean onTouch(View view, MotionEvent event) {
        // The params are read and written on every event, so shapeView must still be attached and
        // non-null for the whole gesture.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) drawShape.shapeView.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	drawShape.startScaleX = event.getRawX();
            	drawShape.startScaleY = event.getRawY();
            	// downX/downY hold the last size actually applied, and UP falls back to it when
            	// the final target is out of range.
            	drawShape.downX = layoutParams.width;
            	drawShape.downY = layoutParams.height;
            	drawShape.zoomButton.setImageResource(R.drawable.ic_rect_zoom_hl);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // L and T are how far the inner width or height may still grow before the right or
                // bottom edge reaches the bounds rect.
                float L, T;
                if (drawShape.type == 4 || drawShape.type == 3) {
                    // Types 4 and 3 resize proportionally to the inner (padding-free) area
                    float xf = event.getRawX() - drawShape.startScaleX;
                    int padding;
                    if (drawShape.type == 4) {
                    	padding = drawShape.handleSize + drawShape.textPadding;
                    } else {
                    	padding = drawShape.handleSize;
                    }
                    int h = drawShape.height - padding;
                    int w = drawShape.width - padding;
                    // Only horizontal movement drives the size, and the height follows from the
                    // inner ratio. Example: width 120, height 70, padding 20 gives w=100, h=50; a
                    // drag of xf=40 gives newHeight=20, lastTouchX=160, lastTouchY=90, so the
                    // inner area becomes 140x70, still 2:1.
                    float newHeight = xf * h / w;
                    drawShape.lastTouchX = xf + w + padding;
                    drawShape.lastTouchY = newHeight + h + padding;

                    // Pins the right edge exactly at boundsRect.right, because lastTouchX becomes
                    // boundsRect.right minus leftMargin, and scales the height by the same ratio.
                    if (drawShape.lastTouchX + layoutParams.leftMargin > drawShape.boundsRect.right) {
                        L = drawShape.boundsRect.right - layoutParams.leftMargin - w - padding;
                        drawShape.lastTouchX = w + L + padding;
                        drawShape.lastTouchY = L * h / w + h + padding;
                    }
                    if (drawShape.lastTouchX < drawShape.minWidth) {
                    	drawShape.lastTouchX = drawShape.minWidth;
                        drawShape.lastTouchY = (drawShape.minWidth - w - padding) * (float) h / w + h + padding;
                    }
                    // The bottom and min-height checks run after the width checks, so they can
                    // shrink or grow the width again; the last one that applies wins.
                    if (drawShape.lastTouchY + layoutParams.topMargin > drawShape.boundsRect.bottom) {
                        T = drawShape.boundsRect.bottom - layoutParams.topMargin - h - padding;
                        drawShape.lastTouchY = h + T + padding;
                        drawShape.lastTouchX = T * w / h + w + padding;
                    }
                    if (drawShape.lastTouchY < drawShape.minHeight) {
                    	drawShape.lastTouchY = drawShape.minHeight;
                        drawShape.lastTouchX = (drawShape.minHeight - h - padding) * (float) w / h + w + padding;
                    }
                } else {
                    // Target size is the stored size plus the raw finger offset since DOWN on each
                    // axis.
                    drawShape.lastTouchX = event.getRawX() + drawShape.width - drawShape.startScaleX;
                    drawShape.lastTouchY = event.getRawY() + drawShape.height - drawShape.startScaleY;
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Each axis is tried in order: minimum, the type-3 cap (width against
                    // defaultHeight, height against defaultWidth, as written), the bounds rect,
                    // then the free value. downX/downY record whatever was applied.
                    if (drawShape.lastTouchX < drawShape.minWidth) {
                        layoutParams.width = drawShape.minWidth;
                        drawShape.downX = drawShape.minWidth;
                    } else if (drawShape.type == 3
                            && drawShape.lastTouchX > drawShape.defaultHeight) {
                        layoutParams.width = drawShape.defaultHeight;
                        drawShape.downX = drawShape.defaultHeight;
                    } else if (drawShape.lastTouchX + layoutParams.leftMargin > drawShape.boundsRect.right) {
                        layoutParams.width = drawShape.boundsRect.right - layoutParams.leftMargin;
                        drawShape.downX = layoutParams.width;
                    } else {
                        layoutParams.width = (int) drawShape.lastTouchX;
                        drawShape.downX = drawShape.lastTouchX;
                    }

                    if (drawShape.lastTouchY < drawShape.minHeight) {
                        layoutParams.height = drawShape.minHeight;
                        drawShape.downY = drawShape.minHeight;
                    } else if (drawShape.type == 3
                            && drawShape.lastTouchY > drawShape.defaultWidth) {
                        layoutParams.height = drawShape.defaultWidth;
                        drawShape.downY = drawShape.defaultWidth;
                    } else if (drawShape.lastTouchY + layoutParams.topMargin > drawShape.boundsRect.bottom) {
                        layoutParams.height = (drawShape.boundsRect.bottom - layoutParams.topMargin);
                        drawShape.downY = layoutParams.height;
                    } else {
                        layoutParams.height = (int) drawShape.lastTouchY;
                        drawShape.downY = drawShape.lastTouchY;
                    }
                    drawShape.shapeView.setLayoutParams(layoutParams);
                } else {
                    // On UP, a target below the minimum or past the bounds reverts to downX/downY
                    // from the last MOVE. The result is stored in drawShape.width/height, which
                    // the next gesture's offsets and ratio start from.
                    if(drawShape.lastTouchX < drawShape.minWidth ||
                            drawShape.lastTouchX + layoutParams.leftMargin > drawShape.boundsRect.right) {
                    	drawShape.width = layoutParams.width = (int)drawShape.downX;
                    }else if(drawShape.type == 3
                    		&& drawShape.lastTouchX < drawShape.defaultHeight) {
                    	layoutParams.width = (int) drawShape.lastTouchX;
                    	drawShape.width = (int) drawShape.lastTouchX;
                    }else{
                    	drawShape.width = layoutParams.width = (int)drawShape.downX;
                    }
                    if(drawShape.lastTouchY < drawShape.minHeight ||
                    		drawShape.lastTouchY + layoutParams.topMargin > drawShape.boundsRect.bottom) {
                    	drawShape.height = layoutParams.height = (int)drawShape.downY;
                    }else if(drawShape.type == 3
                    		&& drawShape.lastTouchY < drawShape.defaultWidth) {
                    	layoutParams.height = (int) drawShape.lastTouchY;
                    	drawShape.height = (int) drawShape.lastTouchY;
                    }else{
                    	drawShape.height = layoutParams.height = (int)drawShape.downY;
                    }
                    drawShape.shapeView.setLayoutParams(layoutParams);
                    drawShape.zoomButton.setImageResource(R.drawable.ic_rect_zoom);
                }
                break;
        }
        // Returning true consumes DOWN, so this handle keeps receiving the MOVE and UP events of
        // the same gesture.
        return true;
    }
}
