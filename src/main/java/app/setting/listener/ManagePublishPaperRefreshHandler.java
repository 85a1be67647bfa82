/*
 * Handles pull-to-refresh on ManagePublishPaperFragment. It marks the next load as the first one,
 * then either requests the list or switches to the error layout, depending on isLoadAllowed.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.ManagePublishPaperFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ManagePublishPaperRefreshHandler extends PtrDefaultHandler {
    public final ManagePublishPaperFragment fragment;

    public ManagePublishPaperRefreshHandler(ManagePublishPaperFragment managePublishPaperFragment) {
        this.fragment = managePublishPaperFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // setFirstLoad runs before isLoadAllowed and requestList are called, in that order.
        ManagePublishPaperFragment.setFirstLoad(this.fragment, true);
        // When loading is allowed, requestList is called with true and the list is shown, with the
        // error layout and the no-network text hidden. Otherwise the list is hidden and the error
        // layout is shown with the no-network text visible and the no-data text hidden.
        if (ManagePublishPaperFragment.isLoadAllowed(this.fragment, true)) {
            ManagePublishPaperFragment.requestList(this.fragment, true);
            ManagePublishPaperFragment.getRecyclerView(this.fragment).setVisibility(View.VISIBLE);
            ManagePublishPaperFragment.getErrorLayout(this.fragment).setVisibility(View.GONE);
            ManagePublishPaperFragment.getNoNetText(this.fragment).setVisibility(View.GONE);
        } else {
            ManagePublishPaperFragment.getRecyclerView(this.fragment).setVisibility(View.GONE);
            ManagePublishPaperFragment.getErrorLayout(this.fragment).setVisibility(View.VISIBLE);
            ManagePublishPaperFragment.getNoDataText(this.fragment).setVisibility(View.GONE);
            ManagePublishPaperFragment.getNoNetText(this.fragment).setVisibility(View.VISIBLE);
        }

    }
}
