/*
 * Pull-to-refresh handler for the video search list that restarts loading from the first page.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchVideoActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchVideoRefreshHandler extends PtrDefaultHandler {
    private final SearchVideoActivity activity;

    public SearchVideoRefreshHandler(SearchVideoActivity activity) {
        this.activity = activity;
    }

    // Pulling down never starts a refresh.
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    /**
     * The refreshing flag and page 1 are set before reload(true), so the reload sees the reset
     * page and not one reached by earlier load-more calls.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        SearchVideoActivity.setRefreshing(this.activity, true);
        SearchVideoActivity.setPage(this.activity, 1);
        SearchVideoActivity.reload(this.activity, true);
    }
}
