/*
 * Connects the load-more container to MsgCommentUserFragment. When the list asks for more, it
 * calls the fragment's static loadData with false, while the refresh handler passes true.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.MsgCommentUserFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * 消息 －> 被评论列表加载更多
 */
public class CommentUserLoadMoreHandler implements LoadMoreHandler {
    public final MsgCommentUserFragment fragment;

    public CommentUserLoadMoreHandler(MsgCommentUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        MsgCommentUserFragment.loadData(fragment, false);
    }
}
