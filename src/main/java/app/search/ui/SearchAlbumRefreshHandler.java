/*
 * Pull-to-refresh handler for the album search list that restarts paging through
 * SearchAlbumActivity's static setters.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchAlbumActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchAlbumRefreshHandler extends PtrDefaultHandler {
    private final SearchAlbumActivity activity;

    public SearchAlbumRefreshHandler(SearchAlbumActivity activity) {
        this.activity = activity;
    }

    // Pulling down never starts a refresh.
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    /**
     * The refreshing flag and page 1 are set before loadData(true) runs, so the load sees the
     * reset page and not a page reached by earlier load-more calls.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        SearchAlbumActivity.setRefreshing(this.activity, true);
        SearchAlbumActivity.setPage(this.activity, 1);
        SearchAlbumActivity.loadData(this.activity, true);
    }
}
