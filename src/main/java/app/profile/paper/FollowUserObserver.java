/*
 * Reports the result of a follow or unfollow call to the profile view, along with the requested
 * followed flag, the list position and the presenter's current user info.
 */
package app.profile.paper;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.profile.presenter.IProfileUserPresenter;

public class FollowUserObserver extends BaseResponseObserver<Object>{
    public final UserProfilePresenter presenter;
    public final boolean followed;
    public final int position;

    public FollowUserObserver(UserProfilePresenter presenter, boolean followed, int position) {
        this.presenter = presenter;
        this.followed = followed;
        this.position = position;
    }

    @Override
    public void onResponse(BaseResponse<Object> resp) {
        IProfileUserPresenter.View mView = presenter.mView;
        // If the view is null, the result is dropped.
        if (mView != null) {
            mView.onFollowUser(resp.getCode(), followed, position, UserProfilePresenter.getUserInfoOf(presenter));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Base handling runs first. The view then gets getErrorCode(e) through the same
        // onFollowUser callback used for responses.
        super.onError(e);
        IProfileUserPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.onFollowUser(getErrorCode(e), followed, position, UserProfilePresenter.getUserInfoOf(presenter));
        }
    }
}
