/*
 * Handles refresh on the search class list. It marks the fragment as refreshing, resets the page
 * to 1 and reloads with true.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchClassFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchClassRefreshHandler extends PtrDefaultHandler {
    private final SearchClassFragment fragment;

    public SearchClassRefreshHandler(SearchClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        SearchClassFragment.setRefreshing(fragment, true);
        // The page is reset before loadData runs, so the reload starts from the first page.
        SearchClassFragment.setPage(fragment, 1);
        SearchClassFragment.loadData(fragment, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Always false, so a user's pull never starts a refresh; onRefreshBegin runs only for
        // refreshes started in code.
        return false;
    }
}
