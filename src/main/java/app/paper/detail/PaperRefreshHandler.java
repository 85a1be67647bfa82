/*
 * Pull-to-refresh handler that always reports refresh as not allowed, so the frame never starts
 * refreshing. onRefreshBegin is empty, and the fragment passed to the constructor is ignored.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.PaperListDetailFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PaperRefreshHandler extends PtrDefaultHandler {

    public PaperRefreshHandler(PaperListDetailFragment fragment) {}

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                     View content,
                                     View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }
}
