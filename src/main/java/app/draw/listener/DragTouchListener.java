/*
 * Moves a shape's view by dragging, using its RelativeLayout margins as its position and keeping
 * it inside the shape's boundsRect. On down, the listener records the raw touch point and the
 * starting margins. Each move adds the finger's travel to those start margins, clamps the result,
 * and remembers the last in-bounds spot in minInnerX/Y. On up, it places the view for good, treats
 * a short press as a click, and keeps all drag state on the shared DrawShape, so a down must come
 * before any move or up.
 */
package app.draw.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.rendatia.android.livephoto.ui.photo.util.DrawShape;

public class DragTouchListener implements View.OnTouchListener {
    
    private final DrawShape shape;
    
    public DragTouchListener(DrawShape instance) {
        this.shape = instance;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast assumes the shape view sits in a RelativeLayout, where left and top margins set
        // its position.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shape.shapeView.getLayoutParams();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // startScaleX/Y hold the raw screen touch point that later moves are measured
                // from.
                shape.startScaleX = event.getRawX();
                shape.startScaleY = event.getRawY();
                shape.startX = layoutParams.leftMargin;
                shape.startY = layoutParams.topMargin;
                // Seeding minInner with the current margins gives the up step a valid fallback
                // even when no move arrives.
                shape.minInnerX = layoutParams.leftMargin;
                shape.minInnerY = layoutParams.topMargin;
                // Holds the press start here; the up step overwrites it with the elapsed time.
                shape.lastEditTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Target is start margin plus finger travel: start 100, down at raw 300, now at
                // 340 gives 140.
                shape.lastTouchX = shape.startX + event.getRawX() - shape.startScaleX;
                shape.lastTouchY = shape.startY + event.getRawY() - shape.startScaleY;
                if (shape.lastTouchX < shape.boundsRect.left) {
                    layoutParams.leftMargin = shape.boundsRect.left;
                    shape.minInnerX = shape.boundsRect.left;
                    
                } else if (shape.lastTouchX + shape.width >= shape.boundsRect.right) {
                    // The right edge test uses >=, so right 1000 and width 200 pin leftMargin to
                    // 800.
                    layoutParams.leftMargin = shape.boundsRect.right - shape.width;
                    shape.minInnerX = shape.boundsRect.right - shape.width;
                    
                } else {
                    // The margin is truncated to int while minInnerX keeps the float value.
                    layoutParams.leftMargin = (int) shape.lastTouchX;
                    shape.minInnerX = shape.lastTouchX;
                }
                if (shape.lastTouchY < shape.boundsRect.top) {
                    layoutParams.topMargin = shape.boundsRect.top;
                    shape.minInnerY = shape.boundsRect.top;
                    
                } else if (shape.lastTouchY + shape.height >= shape.boundsRect.bottom) {
                    layoutParams.topMargin = shape.boundsRect.bottom - shape.height;
                    shape.minInnerY = shape.boundsRect.bottom - shape.height;
                    
                } else {
                    layoutParams.topMargin = (int) shape.lastTouchY;
                    shape.minInnerY = shape.lastTouchY;
                }
                // Setting the params again is what makes the view relayout at the new margins.
                shape.shapeView.setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                shape.lastTouchX = shape.startX + event.getRawX() - shape.startScaleX;
                shape.lastTouchY = shape.startY + event.getRawY() - shape.startScaleY;
                // 实现边界的校正
                if (shape.lastTouchX < shape.boundsRect.left
                        || shape.lastTouchX + shape.width >= shape.boundsRect.right) {
                    // If the release point is out of bounds, the last clamped position recorded
                    // during the move is used instead.
                    layoutParams.leftMargin = (int) shape.minInnerX;
                } else {
                    layoutParams.leftMargin = (int) shape.lastTouchX;
                }
                
                if (shape.lastTouchY < shape.boundsRect.top
                        || shape.lastTouchY + shape.height >= shape.boundsRect.bottom) {
                    layoutParams.topMargin = (int) shape.minInnerY;
                    
                } else {
                    layoutParams.topMargin = (int) shape.lastTouchY;
                }
                // The final margins become the start of the next drag.
                shape.startX = layoutParams.leftMargin;
                shape.startY = layoutParams.topMargin;
                shape.shapeView.setLayoutParams(layoutParams);
                // lastEditTime now holds press duration in ms, e.g. 150.
                shape.lastEditTime = System.currentTimeMillis() - shape.lastEditTime;
                // Any press under 200 ms counts as a click, however far the finger moved.
                if (shape.lastEditTime < 200 && shape.callback != null) {
                    shape.callback.onClick();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the move and up events coming to this listener.
        return true;
    }
}
