/*
 * Pull-to-refresh handler for the album details screen that passes a refresh on to the activity's
 * static helpers.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.AlbumDetailsActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AlbumDetailsRefreshHandler extends PtrDefaultHandler {
    private final AlbumDetailsActivity activity;

    public AlbumDetailsRefreshHandler(AlbumDetailsActivity albumDetailsActivity) {
        this.activity = albumDetailsActivity;
    }

    // Pulling down never starts a refresh.
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    /**
     * Sets the activity's refresh flag first and then calls reloadData with true, so the flag is
     * already set when the reload begins.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        AlbumDetailsActivity.setRefresh(this.activity, true);
        AlbumDetailsActivity.reloadData(this.activity, true);
    }
}
