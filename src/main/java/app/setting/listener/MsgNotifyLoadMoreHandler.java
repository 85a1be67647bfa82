/*
 * Forwards load-more requests to MsgNotifyFragment.loadData with false, the counterpart of the
 * true that MsgNotifyRefreshHandler passes when a refresh begins.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.MsgNotifyFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class MsgNotifyLoadMoreHandler implements LoadMoreHandler {

    private final MsgNotifyFragment fragment;

    public MsgNotifyLoadMoreHandler(MsgNotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer lmc) {
        MsgNotifyFragment.loadData(fragment, false);
    }
}
