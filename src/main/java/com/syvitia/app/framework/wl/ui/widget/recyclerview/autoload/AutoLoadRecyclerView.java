/*
 * Extends RecyclerView so that scrolling down near the end of a linear list asks a
 * LoadMoreListener for more items, and pauses or resumes ImageShow image requests by scroll state.
 * The constructor attaches a private scroll listener. onScrolled calls loadMore once and sets the
 * shared loading flag, which blocks further calls until the caller reports completion through
 * loadFinish.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview.autoload;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitia.app.framework.wl.ui.widget.recyclerview.autoload.callable.LoadFinishCallBack;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.autoload.callable.LoadMoreListener;
import com.syvitia.imageshow.ImageShow;

public class AutoLoadRecyclerView extends RecyclerView implements LoadFinishCallBack {
    /**
     * Until this is set, scrolling never triggers a load.
     */
    public LoadMoreListener loadMoreListener;
    /**
     * True from the loadMore call until loadFinish clears it.
     */
    public boolean loading = false;

    /**
     * Each pause flag chooses whether image requests pause or resume during dragging or settling.
     */
    private class AutoLoadScrollListener extends RecyclerView.OnScrollListener {
        public final boolean pauseOnDrag;
        public final boolean pauseOnSettle;

        public AutoLoadScrollListener(boolean pauseOnDrag, boolean pauseOnSettle) {
            this.pauseOnDrag = pauseOnDrag;
            this.pauseOnSettle = pauseOnSettle;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // 0 is idle, 1 dragging and 2 settling, as in RecyclerView's scroll-state constants.
            // Idle always resumes requests. Dragging and settling pause or resume by their own
            // flag, and any other value changes nothing.
            if (newState != 0) {
                if (newState != 1) {
                    if (newState == 2) {
                        if (this.pauseOnSettle) {
                            ImageShow.getInstance().pauseRequests(AutoLoadRecyclerView.this.getContext());
                        } else {
                            ImageShow.getInstance().resumeRequests(AutoLoadRecyclerView.this.getContext());
                        }
                    }
                } else if (this.pauseOnDrag) {
                    ImageShow.getInstance().pauseRequests(AutoLoadRecyclerView.this.getContext());
                } else {
                    ImageShow.getInstance().resumeRequests(AutoLoadRecyclerView.this.getContext());
                }
            } else {
                ImageShow.getInstance().resumeRequests(AutoLoadRecyclerView.this.getContext());
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Another layout manager, or none, never triggers loading, because the last visible
            // position is read only from a LinearLayoutManager.
            if (!(AutoLoadRecyclerView.this.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            // Fires only on positive dy, with no load pending and a listener set. With 20 items it
            // fires once the last visible position is 18 or more.
            if (((LinearLayoutManager) AutoLoadRecyclerView.this.getLayoutManager()).findLastVisibleItemPosition() >= AutoLoadRecyclerView.this.getAdapter().getItemCount() - 2 && AutoLoadRecyclerView.this.loadMoreListener != null && !AutoLoadRecyclerView.this.loading && dy > 0) {
                AutoLoadRecyclerView.this.loadMoreListener.loadMore();
                // While this stays true, later scrolls near the end do not call loadMore again.
                AutoLoadRecyclerView.this.loading = true;
            }
        }
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both constructors reach this one, so every instance pauses image requests while dragging
        // and settling, and resumes them when idle.
        addOnScrollListener(new AutoLoadScrollListener(true, true));
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override // com.syvitia.app.framework.wl.ui.widget.recyclerview.autoload.callable.LoadFinishCallBack
    public void loadFinish(Object result) {
        this.loading = false;
    }
}
