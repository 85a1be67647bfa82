/*
 * Load-more handler for the video search list. It calls SearchVideoActivity.reload with false,
 * whereas the refresh handler resets the page to 1 and passes true.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchVideoActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class SearchVideoLoadMoreHandler implements LoadMoreHandler {
    private final SearchVideoActivity activity;

    public SearchVideoLoadMoreHandler(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        SearchVideoActivity.reload(this.activity, false);
    }
}
