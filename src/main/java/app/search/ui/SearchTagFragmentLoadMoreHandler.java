/*
 * Loads more tags when the load-more container asks for them. It calls the fragment's loader with
 * false, while the refresh handler passes true after resetting to page 1.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchTagFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class SearchTagFragmentLoadMoreHandler implements LoadMoreHandler {
    private final SearchTagFragment fragment;

    public SearchTagFragmentLoadMoreHandler(SearchTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        SearchTagFragment.loadDataOf(fragment, false);
    }
}
