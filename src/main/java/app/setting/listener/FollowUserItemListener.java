/*
 * Handles taps in the follow-message list. The follow button toggles following of the message's
 * user through the fragment's presenter, and a row tap opens the profile of the message's creator.
 * Each action first checks the network through the fragment and stops when it reports no
 * connection.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.setting.MsgFollowUserFragment;
import com.rendatia.android.livephoto.ui.setting.adapter.MsgFollowUserAdapter;
import com.rendatia.android.livephoto.ui.setting.presenter.IMessageListPresenter;
import com.syvitia.im.core.module.model.MessageEntry;
import com.syvitia.im.core.module.model.UserInfo;

/**
 * 消息 －> 关注我的用户列表点击监听
 */
public class FollowUserItemListener implements MsgFollowUserAdapter.IItemListener {
    public final MsgFollowUserFragment fragment;

    public FollowUserItemListener(MsgFollowUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowClick(int position, MessageEntry message) {
        if (!MsgFollowUserFragment.isNetworkAvailable(fragment, true)) {
            return;
        }
        UserInfo userInfo = message.getUser();
        if (userInfo != null) {
            // A value of 1 means already followed, and the presenter gets the opposite. For
            // example, 1 leads to setFollow(..., false) and any other value to true. Messages
            // without a user are ignored.
            boolean isFollow = userInfo.getIsFollowed() == 1;
            IMessageListPresenter presenter = (IMessageListPresenter) MsgFollowUserFragment.presenterOf(fragment);
            presenter.setFollow(position, message, !isFollow);
        }
    }

    @Override
    public void onItemClick(int position, MessageEntry message) {
        if (!MsgFollowUserFragment.hasNetwork(fragment, true)) {
            return;
        }
        // Opens the profile by the message creator's id, using the fragment's host activity as
        // context.
        ProfileUserActivity.start(fragment.getHostActivity(), message.getCreateUserId());
    }
}
