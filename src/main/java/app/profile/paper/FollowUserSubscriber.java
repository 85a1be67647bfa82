/*
 * Sends the result of a follow or unfollow request to ProfileFollowPresenter's view. It includes
 * the action, row position and user so the view can update that row.
 */
package app.profile.paper;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.SearchUserInfo;

import app.rx.observer.BaseResponseObserver;

public class FollowUserSubscriber extends BaseResponseObserver<Object> {

    public final ProfileFollowPresenter presenter;
    public final boolean isFollow;
    public final int position;
    public final SearchUserInfo userInfo;

    public FollowUserSubscriber(ProfileFollowPresenter presenter, boolean isFollow, int position, SearchUserInfo userInfo) {
        this.presenter = presenter;
        this.isFollow = isFollow;
        this.position = position;
        this.userInfo = userInfo;
    }

    @Override
    public void onResponse(BaseResponse<Object> resp) {
        if (presenter.mView != null) {
            presenter.mView.onFollowUser(resp.getCode(), isFollow, position, userInfo);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            // A failure uses the same onFollowUser callback as a success, with the code taken from
            // getErrorCode. The view tells the two apart only by that code.
            presenter.mView.onFollowUser(getErrorCode(e), isFollow, position, userInfo);
        }
    }
}
