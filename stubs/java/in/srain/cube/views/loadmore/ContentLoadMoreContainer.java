// Part of the ultra-ptr fork stand-in: load more for a pull-to-refresh layout's content (a RecyclerView
// or an AbsListView). Scrolling to the end, or a click on the footer, asks the handler for the next
// page; the footer sits under the list's items.
package in.srain.cube.views.loadmore;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * Calls the handler's onLoadMore when a RecyclerView scrolled down shows its last item, when an
 * AbsListView's last item comes into view, or when the footer is clicked; preloading moves the
 * trigger three items earlier, and nothing fires while a load runs, after hasMore went false, or
 * without a handler, until loadMoreFinish or loadMoreError ends the load; the footer is added to a
 * ListView or header-footer adapter on first use.
 */
public class ContentLoadMoreContainer implements LoadMoreContainer {

    private static final int PRELOAD_ITEMS = 3;

    private final View content;
    private final LoadMoreFooterView footer;
    private LoadMoreHandler handler;
    private boolean hideWhenEmpty;
    private boolean preloading;
    private boolean loading;
    private boolean hasMore = true;
    private boolean footerAdded;

    public ContentLoadMoreContainer(View content, LoadMoreFooterView footer) {
        this.content = content;
        this.footer = footer;
        footer.setOnClickListener(v -> loadMore());
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && nearEnd(recyclerView)) {
                        loadMore();
                    }
                }
            });
        } else if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (total > 0 && first + visible >= total - (preloading ? PRELOAD_ITEMS : 0)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private boolean nearEnd(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int last = -1;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        }
        int count = manager != null ? manager.getItemCount() : 0;
        return count > 0 && last >= count - 1 - (preloading ? PRELOAD_ITEMS : 0);
    }

    private void addFooter() {
        if (footerAdded) {
            return;
        }
        if (content instanceof ListView) {
            ((ListView) content).addFooterView(footer);
            footerAdded = true;
        } else if (content instanceof RecyclerView
                && ((RecyclerView) content).getAdapter() instanceof RecyclerAdapterWithHF) {
            ((RecyclerAdapterWithHF) ((RecyclerView) content).getAdapter()).addFooter(footer);
            footerAdded = true;
        }
    }

    private void loadMore() {
        if (loading || !hasMore || handler == null) {
            return;
        }
        loading = true;
        addFooter();
        footer.showLoading();
        handler.onLoadMore(this);
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void setHideWhenEmpty(boolean hideWhenEmpty) {
        this.hideWhenEmpty = hideWhenEmpty;
    }

    @Override
    public void setPreloading(boolean preloading) {
        this.preloading = preloading;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore, String noMoreText) {
        loading = false;
        this.hasMore = hasMore;
        addFooter();
        footer.showFinished(emptyResult && hideWhenEmpty, hasMore, noMoreText);
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        addFooter();
        footer.showError(errorMessage);
    }
}
