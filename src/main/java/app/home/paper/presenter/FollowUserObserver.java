/*
 * Delivers the result of a follow or unfollow request to the followed-tab view. It passes back the
 * request's follow flag, list position and user, so the view knows which row to update. Success
 * reports the server's code; on failure the base class handles the error first, and then the code
 * taken from the error is reported.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.SearchUserInfo;

import app.rx.observer.BaseResponseObserver;

public class FollowUserObserver extends BaseResponseObserver<Object> {

    public final HomeFollowedPresenter presenter;
    public final boolean isFollow;
    public final int position;
    public final SearchUserInfo info;

    public FollowUserObserver(HomeFollowedPresenter presenter, boolean isFollow, int position, SearchUserInfo info) {
        this.presenter = presenter;
        this.isFollow = isFollow;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onResponse(BaseResponse<Object> response) {
        if (presenter.mView != null) {
            presenter.mView.onFollowUser(response.getCode(), isFollow, position, info);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.onFollowUser(getErrorCode(e), isFollow, position, info);
        }
    }
}
