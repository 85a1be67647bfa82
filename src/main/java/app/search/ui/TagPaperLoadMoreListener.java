/*
 * Load-more handler for the tag paper list. When the list needs more items, it calls
 * SearchTagPaperActivity.loadDataOf with false, in the same way as the other load-more handlers.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchTagPaperActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class TagPaperLoadMoreListener implements LoadMoreHandler {
    private final SearchTagPaperActivity activity;

    public TagPaperLoadMoreListener(SearchTagPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        SearchTagPaperActivity.loadDataOf(this.activity, false);
    }
}
