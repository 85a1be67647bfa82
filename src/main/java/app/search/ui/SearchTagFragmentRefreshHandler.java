/*
 * Handles refresh on the tag fragment. It turns on refresh mode, resets the page number to 1 and
 * reloads with true, in that order, so the reload starts from the first page.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchTagFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchTagFragmentRefreshHandler extends PtrDefaultHandler {
    private final SearchTagFragment fragment;

    public SearchTagFragmentRefreshHandler(SearchTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        SearchTagFragment.setRefreshMode(fragment, true);
        SearchTagFragment.setPageNum(fragment, 1);
        SearchTagFragment.loadDataOf(fragment, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Always false, so a user's pull never starts a refresh; only refreshes started in code
        // reach onRefreshBegin.
        return false;
    }
}
