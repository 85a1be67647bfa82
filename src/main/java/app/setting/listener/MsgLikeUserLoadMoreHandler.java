/*
 * When the load-more container asks for more, this calls the static MsgLikeUserFragment.loadData
 * for the stored fragment with false. The container argument is not consulted.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.MsgLikeUserFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class MsgLikeUserLoadMoreHandler implements LoadMoreHandler {

    private final MsgLikeUserFragment fragment;

    public MsgLikeUserLoadMoreHandler(MsgLikeUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer lmc) {
        MsgLikeUserFragment.loadData(fragment, false);
    }
}
