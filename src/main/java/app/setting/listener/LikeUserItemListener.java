/*
 * Handles taps in the like-message list. A row tap asks the presenter for a wallpaper's detail and
 * records an id on the fragment, and a tap on the user opens that user's profile. With no
 * connection, each action shows the same network tip toast and stops.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.setting.MsgLikeUserFragment;
import com.rendatia.android.livephoto.ui.setting.adapter.MsgLikeUserAdapter;
import com.rendatia.android.livephoto.ui.setting.presenter.IMessageListPresenter;
import com.syvitia.im.core.module.model.MessageEntry;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;

/**
 * 消息 －> 喜欢点击监听
 */
public class LikeUserItemListener implements MsgLikeUserAdapter.IItemListener {
    public final MsgLikeUserFragment fragment;

    public LikeUserItemListener(MsgLikeUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, MessageEntry message) {
        if (!CommonUtil.isNetworkConnected(MsgLikeUserFragment.contextOf(fragment))) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        IMessageListPresenter presenter = (IMessageListPresenter) MsgLikeUserFragment.presenterOf(fragment);
        // The request uses the message's wallpaper id, while the id stored on the fragment
        // afterwards is its comment id.
        presenter.getPaperDetail(message.getWallpaperId());
        MsgLikeUserFragment.setDetailId(fragment, message.getCommentId());
    }

    @Override
    public void onItemUserClick(int position, MessageEntry message) {
        // The connectivity check here uses the host activity as context, while onItemClick uses
        // contextOf(fragment).
        if (!CommonUtil.isNetworkConnected(fragment.getHostActivity())) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        ProfileUserActivity.start(MsgLikeUserFragment.activityOf(fragment), message.getCreateUserId());
    }
}
