/*
 * On load more, it either calls the presenter's loadCrystalList(false) and hides the no-network
 * view, or, when shouldSkipLaunch(false) returns false, falls back to refreshList.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.MyCrystalsActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class MyCrystalsLoadMoreHandler implements LoadMoreHandler {

    private final MyCrystalsActivity activity;

    public MyCrystalsLoadMoreHandler(MyCrystalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (activity.shouldSkipLaunch(false)) {
            activity.getPresenter().loadCrystalList(false);
            MyCrystalsActivity.getNoNetView(activity).setVisibility(View.GONE);
        } else {
            MyCrystalsActivity.refreshList(activity);
        }
        // Runs on both branches, so the no-data view is hidden whenever loading is attempted.
        MyCrystalsActivity.getNoDataView(activity).setVisibility(View.GONE);
    }
}
