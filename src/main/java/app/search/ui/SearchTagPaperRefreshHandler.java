/*
 * Handles refresh on the tag paper screen. It turns on refresh mode, resets the page number to 1
 * and then reloads with true, so the reload starts from the first page.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchTagPaperActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchTagPaperRefreshHandler extends PtrDefaultHandler {
    private final SearchTagPaperActivity activity;

    public SearchTagPaperRefreshHandler(SearchTagPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        SearchTagPaperActivity.setRefreshMode(activity, true);
        SearchTagPaperActivity.setPageNum(activity, 1);
        SearchTagPaperActivity.loadDataOf(activity, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Always false, so a user's pull never starts a refresh; onRefreshBegin runs only for
        // refreshes started in code.
        return false;
    }
}
