/*
 * Handles refresh on the tag activity. It turns on refresh mode, resets the page number to 1 and
 * reloads with true, so loading starts from the first page.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchTagActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchTagRefreshHandler extends PtrDefaultHandler {
    private final SearchTagActivity activity;

    public SearchTagRefreshHandler(SearchTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        SearchTagActivity.setRefreshMode(activity, true);
        SearchTagActivity.setPageNum(activity, 1);
        SearchTagActivity.loadDataOf(activity, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Always false, so a user's pull never starts a refresh; only refreshes started in code
        // reach onRefreshBegin.
        return false;
    }
}
