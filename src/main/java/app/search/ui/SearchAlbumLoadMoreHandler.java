/*
 * Load-more handler for the album search list. When the list asks for more rows, it calls
 * SearchAlbumActivity.loadData with false, while the refresh handler passes true.
 */
package app.search.ui;

import com.rendatia.android.livephoto.ui.search.SearchAlbumActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class SearchAlbumLoadMoreHandler implements LoadMoreHandler {
    private final SearchAlbumActivity activity;

    public SearchAlbumLoadMoreHandler(SearchAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        SearchAlbumActivity.loadData(this.activity, false);
    }
}
