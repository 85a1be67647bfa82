/*
 * Reloads the like-message list when PtrFrameLayout begins a refresh. It sets the fragment's
 * refresh flag to true and then calls loadData with true.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.MsgLikeUserFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 消息 －> 喜欢的用户列表刷新
 */
public class LikeUserRefreshHandler extends PtrDefaultHandler {
    public final MsgLikeUserFragment fragment;

    public LikeUserRefreshHandler(MsgLikeUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The flag is set before loadData, so the load starts with it already set.
        MsgLikeUserFragment.setRefresh(fragment, true);
        MsgLikeUserFragment.loadData(fragment, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false tells PtrFrameLayout that a pull gesture may not start a refresh.
        return false;
    }
}
