/*
 * Pull-to-refresh handler for the user search list that starts a fresh load from the first page.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchUserActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchUserRefreshHandler extends PtrDefaultHandler {
    private final SearchUserActivity activity;

    public SearchUserRefreshHandler(SearchUserActivity activity) {
        this.activity = activity;
    }

    // Pulling down never starts a refresh.
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    /**
     * The refreshing flag and page 1 are set before loadData(true), so the load sees the reset
     * page and not one reached by earlier load-more calls.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        SearchUserActivity.setRefreshing(this.activity, true);
        SearchUserActivity.setPage(this.activity, 1);
        SearchUserActivity.loadData(this.activity, true);
    }
}
