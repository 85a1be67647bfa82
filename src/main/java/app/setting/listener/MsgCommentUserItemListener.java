/*
 * Handles the two kinds of taps in the message list of MsgCommentUserFragment. Without a network
 * connection, both only show a network tip toast. A tap on the entry asks the presenter for the
 * paper detail, and a tap on the user opens that user's profile.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.setting.MsgCommentUserFragment;
import com.rendatia.android.livephoto.ui.setting.adapter.MsgCommentUserAdapter;
import com.rendatia.android.livephoto.ui.setting.presenter.IMessageListPresenter;
import com.syvitia.im.core.module.model.MessageEntry;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;

public class MsgCommentUserItemListener implements MsgCommentUserAdapter.IItemListener {
    public final MsgCommentUserFragment fragment;

    public MsgCommentUserItemListener(MsgCommentUserFragment msgCommentUserFragment) {
        this.fragment = msgCommentUserFragment;
    }

    /**
     * The comment id is stored as the fragment's last id before the paper detail request is made.
     */
    @Override
    public void onItemClick(int position, MessageEntry entry) {
        if (CommonUtil.isNetworkConnected(this.fragment.getHostActivity())) {
            MsgCommentUserFragment.setLastId(this.fragment, entry.getCommentId());
            // The fragment's presenter must implement IMessageListPresenter, or this cast throws
            // ClassCastException.
            IMessageListPresenter presenter = (IMessageListPresenter) this.fragment.getPresenter();
            presenter.getPaperDetail(entry.getWallpaperId());
        } else {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
        }


    }

    /**
     * Opens ProfileUserActivity for the entry's creating user id.
     */
    @Override
    public void onItemUserClick(int position, MessageEntry entry) {
        if (CommonUtil.isNetworkConnected(this.fragment.getHostActivity())) {
            ProfileUserActivity.start(this.fragment.getHostActivity(), entry.getCreateUserId());
        } else {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
        }

    }
}
