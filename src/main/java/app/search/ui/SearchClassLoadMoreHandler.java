/*
 * Loads more search class items when the load-more container asks for them. It calls the
 * fragment's loader with false, while pull-to-refresh passes true after resetting to page 1.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchClassFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class SearchClassLoadMoreHandler implements LoadMoreHandler {
    private final SearchClassFragment fragment;

    public SearchClassLoadMoreHandler(SearchClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        SearchClassFragment.loadData(fragment, false);
    }
}
