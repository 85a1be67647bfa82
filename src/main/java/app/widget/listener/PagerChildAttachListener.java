package app.widget.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.ui.widget.ViewPagerLayoutManager;

/**
 * Remembers the last attached child's position so that a detach of that same position is not
 * reported as a page release.
 */
public class PagerChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final ViewPagerLayoutManager layoutManager;
    public int attachedPosition;

    public PagerChildAttachListener(final ViewPagerLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        attachedPosition = layoutManager.getPosition(view);
        // Fires onInitComplete only while exactly one child is attached; later attaches with more
        // children present do not call it. It is posted, so it runs once the layout is done and
        // the page's holder can be found by its position.
        if (layoutManager.pageListener != null && layoutManager.getChildCount() == 1) {
            view.post(layoutManager.pageListener::onInitComplete);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        int position = layoutManager.getPosition(view);
        if (attachedPosition == position) {
            return;
        }
        // the sign of pendingScrollAmount is handed to onPageRelease as a flag
        if (layoutManager.pendingScrollAmount >= 0) {
            if (layoutManager.pageListener != null)
                layoutManager.pageListener.onPageRelease(true, position);
        } else {
            if (layoutManager.pageListener != null)
                layoutManager.pageListener.onPageRelease(false, position);
        }
    }
}
