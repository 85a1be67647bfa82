/*
 * Connects the load-more container of ManagePublishPaperFragment to its list request. Each
 * load-more call runs requestList with false, while pull-to-refresh passes true.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.ManagePublishPaperFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class ManagePublishPaperLoadMoreHandler implements LoadMoreHandler {
    public final ManagePublishPaperFragment fragment;

    public ManagePublishPaperLoadMoreHandler(ManagePublishPaperFragment managePublishPaperFragment) {
        this.fragment = managePublishPaperFragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        ManagePublishPaperFragment.requestList(this.fragment, false);
    }

}
