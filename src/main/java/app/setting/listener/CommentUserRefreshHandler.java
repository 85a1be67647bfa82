/*
 * Reloads the comment-message list when PtrFrameLayout begins a refresh. It first sets the
 * fragment's first-load flag and then calls loadData with true.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.MsgCommentUserFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 消息 －> 被评论列表刷新
 */
public class CommentUserRefreshHandler extends PtrDefaultHandler {
    public final MsgCommentUserFragment fragment;

    public CommentUserRefreshHandler(MsgCommentUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The flag is set before loadData runs, so the load starts with it already true.
        MsgCommentUserFragment.setFirstLoad(fragment, true);
        MsgCommentUserFragment.loadData(fragment, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false tells PtrFrameLayout that a pull gesture may not start a refresh.
        return false;
    }
}
