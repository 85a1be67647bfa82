/*
 * Reports a follow or unfollow result to the message list view. It echoes the requested state,
 * list position and entry so the view can update that row, passing the response code on success or
 * getErrorCode's value on failure.
 */
package app.setting.feedback;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.setting.presenter.IMessageListPresenter;
import com.syvitia.im.core.module.model.MessageEntry;

/**
 * 关注/取关用户
 */

public class FollowUserCallback extends BaseResponseObserver<Object> {
    public final MessageListPresenter presenter;
    /**
     * This holds the state that was requested, not one read back from the response.
     */
    public final boolean following;
    public final int position;
    public final MessageEntry entry;

    public FollowUserCallback(MessageListPresenter presenter, boolean following, int position, MessageEntry entry) {
        this.presenter = presenter;
        this.following = following;
        this.position = position;
        this.entry = entry;
    }

    @Override
    public void onResponse(BaseResponse<Object> response) {
        IMessageListPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.onFollowUser(response.getCode(), following, position, entry);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.onFollowUser(getErrorCode(e), following, position, entry);
        }
    }
}
