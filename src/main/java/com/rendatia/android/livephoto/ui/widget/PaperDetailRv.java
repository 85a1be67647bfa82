/*
 * A RecyclerView that, on each touch, finds the adapter item under or ahead of the finger and asks
 * an ActionListener about it. On a down it reports the item under the touch. On each move it picks
 * a target item from the direction of travel; if the listener claims the move, the view jumps to
 * that item's neighbour and consumes the event. lastTouchY carries the previous Y between events,
 * and moveIntercepted carries the last claim from dispatchTouchEvent to onTouchEvent.
 */
package com.rendatia.android.livephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PaperDetailRv extends RecyclerView {
    /**
     * Optional; with none set, every touch passes straight to RecyclerView.
     */
    public ActionListener actionListener;
    public float lastTouchY;
    /**
     * Set only by interceptMove during a move, and a down does not clear it, so it holds until the
     * next move that reaches the listener.
     */
    public boolean moveIntercepted;

    public PaperDetailRv(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PaperDetailRv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Seeds the direction check for the following move.
                lastTouchY = ev.getY();
                float touchY = ev.getY();
                int childPosition = -1;
                View firstView = getChildAt(0);
                if (firstView != null && getLayoutManager() != null) {
                    // Starts from the position of the first attached child; if the touch is below
                    // that child's bottom edge, the next item is assumed. E.g. child 3 at y -200
                    // with height 600 ends at 400, so a touch at 500 reports 4. With no child or
                    // no layout manager, -1 is reported.
                    childPosition = getLayoutManager().getPosition(firstView);

                    float whiteViewBottomY = firstView.getY() + firstView.getHeight();
                    if (touchY > whiteViewBottomY) { // onTap position
                        childPosition++;
                    }
                }
                if (actionListener != null) {
                    actionListener.onActionDown(childPosition);
                }
                return super.dispatchTouchEvent(ev);

            case MotionEvent.ACTION_MOVE:
                // A finger moving toward smaller Y counts as moving up.
                boolean isMoveUp = lastTouchY > ev.getY();
                lastTouchY = ev.getY();
                int position = -1;
                View targetView = getChildAt(0);
                if (targetView != null && getLayoutManager() != null && getAdapter() != null) {
                    int totalCount = getAdapter().getItemCount();
                    int childPos = getLayoutManager().getPosition(targetView);
                    // Moving up targets the item after the first attached one, unless that one is
                    // the last; e.g. with 5 items, childPos 2 gives 3 and childPos 4 gives -1.
                    if (isMoveUp && childPos >= 0 && childPos <= totalCount - 2) {
                        position = childPos + 1;
                    } else if (!isMoveUp && childPos >= 0 && childPos <= totalCount - 1) {
                        // Moving down with a single attached child targets the previous item, or
                        // none at position 0; with a second child attached it targets the first
                        // child itself.
                        if (getChildAt(1) == null) {
                            if (childPos >= 1) {
                                position = childPos - 1;
                            }
                        } else {
                            position = childPos;
                        }
                    }
                }
                // The neighbour on the side the gesture comes from: position - 1 when moving up,
                // position + 1 when moving down. It is passed to scrollToPosition only when it lies inside the
                // adapter range.
                int aboveItemIdx = -1;
                if (isMoveUp) {
                    aboveItemIdx = position - 1;
                } else {
                    aboveItemIdx = position + 1;
                }
                if (actionListener != null && position >= 0) {
                    moveIntercepted = actionListener.interceptMove(position);
                    // Returning true without calling super keeps RecyclerView from seeing the
                    // move, so the jump replaces its own scrolling.
                    if (moveIntercepted) {
                        if (getAdapter() != null && aboveItemIdx >= 0 && aboveItemIdx <= getAdapter().getItemCount() - 1) {
                            scrollToPosition(aboveItemIdx);
                        }
                        return true;
                    } else {
                        return super.dispatchTouchEvent(ev);
                    }
                }
                return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Keeps consuming events while the last move stays claimed.
        if (moveIntercepted) {
            return true;
        } else {
            return super.onTouchEvent(e);
        }
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public interface ActionListener {

        void onActionDown(int position);

        boolean interceptMove(int position);
    }
}
