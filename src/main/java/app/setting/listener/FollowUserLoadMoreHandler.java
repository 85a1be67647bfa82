/*
 * Connects the load-more container to MsgFollowUserFragment. Each request for more calls the
 * fragment's static loadData with false, while the refresh handler passes true.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.MsgFollowUserFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * 消息 －> 关注我的用户列表加载更多
 */
public class FollowUserLoadMoreHandler implements LoadMoreHandler {
    public final MsgFollowUserFragment fragment;

    public FollowUserLoadMoreHandler(MsgFollowUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        MsgFollowUserFragment.loadData(fragment, false);
    }
}
