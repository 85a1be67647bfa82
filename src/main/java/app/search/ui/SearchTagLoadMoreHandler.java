/*
 * Loads more tags when the load-more container asks for them. It calls the activity's loader with
 * false, while a refresh passes true from page 1.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchTagActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class SearchTagLoadMoreHandler implements LoadMoreHandler {
    private final SearchTagActivity activity;

    public SearchTagLoadMoreHandler(SearchTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        SearchTagActivity.loadDataOf(activity, false);
    }
}
