/*
 * Drives a drag of one of the four corner handles of a StrokeClipView. On DOWN, the touched corner
 * is selected through selectCornerOf and its image highlighted. On MOVE, the raw touch point is
 * clamped into the limit rect, stored in touchX/touchY and passed on through moveCorner. On UP or
 * CANCEL, selectCornerOf is called with false, the selected corner gets another image and the
 * other frames are enabled again.
 */
package app.draw.listener;

import android.view.MotionEvent;
import android.view.View;

import com.rendatia.android.livephoto.ui.photo.util.StrokeClipView;
import com.syvitia.app.framework.wl.R;

public class StrokeClipCornerTouchListener implements View.OnTouchListener {
    public final StrokeClipView clipView;

    public StrokeClipCornerTouchListener(StrokeClipView clipView) {
        this.clipView = clipView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
            	// Only the selected corner stays enabled until UP or CANCEL, so another corner cannot start
            	// a drag mid-gesture.
            	StrokeClipView.setSelectedIndex(clipView, StrokeClipView.selectCornerOf(clipView, view, true));
                // Disable the other three corner handles while one is dragged
                for (int i = 0; i < 4; i++) {
                	if (i != StrokeClipView.getSelectedIndex(clipView)) {
                		StrokeClipView.getCornerFrames(clipView)[i].setEnabled(false);
                    }
                }
                StrokeClipView.getCornerImages(clipView)[StrokeClipView.getSelectedIndex(clipView)].setImageResource(R.drawable.btn_clip_scale_hl);
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
            	StrokeClipView.selectCornerOf(clipView, view, false);
            	// The selected index set on DOWN is read again here to choose which image to
            	// change and which three frames to re-enable.
            	StrokeClipView.getCornerImages(clipView)[StrokeClipView.getSelectedIndex(clipView)].setImageResource(R.drawable.btn_clip_scale_sel);
                for (int i = 0; i < 4; i++) {
                    if(i != StrokeClipView.getSelectedIndex(clipView)){
                    	StrokeClipView.getCornerFrames(clipView)[i].setEnabled(true);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
            	clipView.touchX = event.getRawX();
            	// Y is shifted by statusBarHeight before it is compared with the limit rect, the
            	// same shift the drag listener applies when hit-testing the clip rect.
            	clipView.touchY = event.getRawY() - clipView.statusBarHeight;
                // Each axis is clamped on its own. Example: with limit left 0 and right 500, a raw
                // x of 620 becomes 500 and a raw x of -30 becomes 0.
                if (clipView.touchX > StrokeClipView.getLimitRect(clipView).right) {
                	clipView.touchX = StrokeClipView.getLimitRect(clipView).right;
                }
                if (clipView.touchX < StrokeClipView.getLimitRect(clipView).left) {
                	clipView.touchX = StrokeClipView.getLimitRect(clipView).left;
                }
                if (clipView.touchY > StrokeClipView.getLimitRect(clipView).bottom) {
                	clipView.touchY = StrokeClipView.getLimitRect(clipView).bottom;
                }
                if (clipView.touchY < StrokeClipView.getLimitRect(clipView).top) {
                	clipView.touchY = StrokeClipView.getLimitRect(clipView).top;
                }
                StrokeClipView.moveCorner(clipView, view);
                break;
            }
        }
        // Returning true keeps the gesture on this corner view after DOWN.
        return true;
    }
}
