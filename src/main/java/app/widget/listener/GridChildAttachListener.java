/*
 * Watches children attaching in the grid's recycler view and asks the layout manager to refresh
 * its players at set points, while detachment is ignored.
 */
package app.widget.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;

public final class GridChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final WebpGridLayoutManager gridLayoutManager;
    public final int spanCount;

    public GridChildAttachListener(final WebpGridLayoutManager gridLayoutManager, int spanCount) {
        super();
        this.gridLayoutManager = gridLayoutManager;
        this.spanCount = spanCount;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // With spanCount 3, a list of 2 items refreshes on every attach, but a longer list
        // refreshes only when adapter position 2 attaches.
        int index = gridLayoutManager.recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = gridLayoutManager.recyclerView.getAdapter();
        // A missing adapter counts as 0 items, which is below any positive spanCount, so every
        // attach then triggers a refresh.
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        // refresh the players when there are fewer items than spanCount or the child at spanCount - 1 attaches
        if (itemCount < spanCount || index == spanCount - 1) {
            gridLayoutManager.updatePlayers();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }
}
