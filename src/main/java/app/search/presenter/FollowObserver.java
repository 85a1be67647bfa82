/*
 * Reports the result of a follow or unfollow to SearchResultPresenterImpl's view. It echoes back
 * the follow flag, list position and user captured when the request was sent. Success passes the
 * response code; an error passes the code from getErrorCode.
 */
package app.search.presenter;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.SearchUserInfo;

public class FollowObserver extends BaseResponseObserver<Object> {
    private final SearchResultPresenterImpl presenter;
    private final boolean follow;
    private final int position;
    private final SearchUserInfo userInfo;

    public FollowObserver(SearchResultPresenterImpl presenter, boolean follow, int position, SearchUserInfo userInfo) {
        this.presenter = presenter;
        this.follow = follow;
        this.position = position;
        this.userInfo = userInfo;
    }
    @Override
    public void onResponse(BaseResponse<Object> resp) {
        if (presenter.mView != null) {
            presenter.mView.onFollowUser(resp.getCode(), follow, position, userInfo);
        }
    }
    @Override
    public void onError(Throwable e) {
        // The base error handling runs first, then the view gets getErrorCode(e) in place of a
        // response code.
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.onFollowUser(getErrorCode(e), follow, position, userInfo);
        }
    }
}
