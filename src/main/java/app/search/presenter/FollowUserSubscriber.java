/*
 * Reports the outcome of one follow or unfollow request back to the search-user view. It carries
 * the list position, the user entry and the follow flag, so the view can tell which row the result
 * belongs to. Success and failure both end in the same onFollowUser callback and differ only in
 * the code passed.
 */
package app.search.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.SearchUserInfo;

import app.rx.observer.BaseResponseObserver;

public class FollowUserSubscriber extends BaseResponseObserver<Object> {
    private final SearchUserPresenter presenter;
    private final boolean isFollow;
    private final int pos;
    private final SearchUserInfo data;

    public FollowUserSubscriber(SearchUserPresenter presenter, boolean isFollow, int pos, SearchUserInfo data) {
        this.presenter = presenter;
        this.isFollow = isFollow;
        this.pos = pos;
        this.data = data;
    }

    @Override
    public void onResponse(BaseResponse<Object> resp) {
        if (presenter.mView != null) {
            presenter.mView.onFollowUser(resp.getCode(), isFollow, pos, data);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.mView != null) {
            // The error code comes from the inherited getErrorCode, and the base error handling
            // runs before the view hears about the failure.
            presenter.mView.onFollowUser(getErrorCode(throwable), isFollow, pos, data);
        }
    }
}
