/*
 * Uses the same branching as the load-more handler, but for pull-to-refresh. On the presenter
 * branch it reloads the crystal count and then the list with true; otherwise it calls refreshList.
 * The no-data view is hidden either way.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.MyCrystalsActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyCrystalsRefreshHandler extends PtrDefaultHandler {

    private final MyCrystalsActivity activity;

    public MyCrystalsRefreshHandler(MyCrystalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (activity.shouldSkipLaunch(false)) {
            // The count request is issued ahead of the list reload.
            activity.getPresenter().loadMyCrystalCount();
            activity.getPresenter().loadCrystalList(true);
            MyCrystalsActivity.getNoNetView(activity).setVisibility(View.GONE);
        } else {
            MyCrystalsActivity.refreshList(activity);
        }
        MyCrystalsActivity.getNoDataView(activity).setVisibility(View.GONE);
    }
}
