/*
 * A Runnable that, each time it runs, calls layoutCornersOf on its clip view with the arguments
 * -1, false and false.
 */
package app.draw.listener;

import com.rendatia.android.livephoto.ui.photo.util.StrokeClipView;

public class StrokeClipRefreshTask implements Runnable {
    public final StrokeClipView clipView;

    public StrokeClipRefreshTask(StrokeClipView clipView) {
        this.clipView = clipView;
    }

    @Override
    public void run() {
    	StrokeClipView.layoutCornersOf(clipView, -1, false, false);
    }
}
