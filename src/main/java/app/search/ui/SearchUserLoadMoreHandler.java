/*
 * Load-more handler for the user search list. When more rows are requested it calls
 * SearchUserActivity.loadData with false, while the refresh handler resets the page and passes
 * true.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchUserActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class SearchUserLoadMoreHandler implements LoadMoreHandler {
    private final SearchUserActivity activity;

    public SearchUserLoadMoreHandler(SearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        SearchUserActivity.loadData(this.activity, false);
    }
}
