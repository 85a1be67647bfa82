/*
 * Moves the whole clip rect of a StrokeClipView with a one-finger drag, without changing its size.
 * DOWN starts a drag only when the touch falls inside the clip rect, saving the raw point in
 * touchX/touchY and a copy of the rect in lastRect. MOVE offsets that copy by the distance
 * travelled, keeps each axis inside the limit rect, then refreshes the corner layout and requests
 * a redraw. UP ends the drag through setTouching(false).
 */
package app.draw.listener;

import android.view.MotionEvent;
import android.view.View;

import com.rendatia.android.livephoto.ui.photo.util.StrokeClipView;

public class StrokeClipDragListener implements View.OnTouchListener {
    public final StrokeClipView clipView;

    public StrokeClipDragListener(StrokeClipView clipView) {
        this.clipView = clipView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The hit test subtracts statusBarHeight, but touchY is stored raw; MOVE only uses
                // differences of raw Y, so the offset cancels out there.
                if (StrokeClipView.getClipRectOf(clipView).contains(event.getRawX(), event.getRawY() - clipView.statusBarHeight)) {
                	clipView.touchX = event.getRawX();
                	clipView.touchY = event.getRawY();
                	// lastRect is the snapshot that every MOVE measures from, so each event
                	// applies the total offset since DOWN rather than adding per-event steps.
                	StrokeClipView.getLastRect(clipView).set(StrokeClipView.getClipRectOf(clipView));
                	StrokeClipView.setTouching(clipView, true);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
            	StrokeClipView.setTouching(clipView, false);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (StrokeClipView.isTouching(clipView)) {
                    // dx and dy are total offsets since DOWN, not deltas from the previous MOVE.
                    float dx = event.getRawX() - clipView.touchX, dy = event.getRawY() - clipView.touchY;
                    // Move the clip rect by the drag offset, keeping its size inside the limit rect
                    if (dx <= 0) {
                    	StrokeClipView.getClipRectOf(clipView).left = StrokeClipView.getLastRect(clipView).left + dx;
                        if (StrokeClipView.getClipRectOf(clipView).left < StrokeClipView.getLimitRect(clipView).left) {
                        	StrokeClipView.getClipRectOf(clipView).left = StrokeClipView.getLimitRect(clipView).left;
                        	StrokeClipView.getClipRectOf(clipView).right = StrokeClipView.getClipRectOf(clipView).left + StrokeClipView.getLastRect(clipView).width();
                        } else {
                        	StrokeClipView.getClipRectOf(clipView).right = StrokeClipView.getLastRect(clipView).right + dx;
                        }
                    } else {
                    	// A rightward move mirrors this: the right edge is pinned at the limit and
                    	// left is rebuilt so the width stays that of lastRect.
                    	StrokeClipView.getClipRectOf(clipView).right = StrokeClipView.getLastRect(clipView).right + dx;
                        if (StrokeClipView.getClipRectOf(clipView).right > StrokeClipView.getLimitRect(clipView).right) {
                        	StrokeClipView.getClipRectOf(clipView).right = StrokeClipView.getLimitRect(clipView).right;
                        	StrokeClipView.getClipRectOf(clipView).left = StrokeClipView.getClipRectOf(clipView).right - StrokeClipView.getLastRect(clipView).width();
                        } else {
                        	StrokeClipView.getClipRectOf(clipView).left = StrokeClipView.getLastRect(clipView).left + dx;
                        }
                    }
                    // The vertical axis follows the same rule with top and bottom, independently
                    // of the horizontal result.
                    if (dy <= 0) {
                    	StrokeClipView.getClipRectOf(clipView).top = StrokeClipView.getLastRect(clipView).top + dy;
                        if (StrokeClipView.getClipRectOf(clipView).top < StrokeClipView.getLimitRect(clipView).top) {
                        	StrokeClipView.getClipRectOf(clipView).top = StrokeClipView.getLimitRect(clipView).top;
                        	StrokeClipView.getClipRectOf(clipView).bottom = StrokeClipView.getClipRectOf(clipView).top + StrokeClipView.getLastRect(clipView).height();
                        } else {
                        	StrokeClipView.getClipRectOf(clipView).bottom = StrokeClipView.getLastRect(clipView).bottom + dy;
                        }
                    } else {
                    	StrokeClipView.getClipRectOf(clipView).bottom = StrokeClipView.getLastRect(clipView).bottom + dy;
                        if (StrokeClipView.getClipRectOf(clipView).bottom > StrokeClipView.getLimitRect(clipView).bottom) {
                        	StrokeClipView.getClipRectOf(clipView).bottom = StrokeClipView.getLimitRect(clipView).bottom;
                        	StrokeClipView.getClipRectOf(clipView).top = StrokeClipView.getClipRectOf(clipView).bottom - StrokeClipView.getLastRect(clipView).height();
                        } else {
                        	StrokeClipView.getClipRectOf(clipView).top = StrokeClipView.getLastRect(clipView).top + dy;
                        }
                    }
                    // postInvalidate schedules the redraw on the UI thread and may be called from
                    // any thread.
                    StrokeClipView.layoutCornersOf(clipView, -1, false, true);
                    clipView.postInvalidate();
                }
                break;
            }
        }
        // Returning true keeps MOVE and UP events coming even when DOWN missed the clip rect;
        // those MOVEs are ignored because touching stays false.
        return true;
    }
}
