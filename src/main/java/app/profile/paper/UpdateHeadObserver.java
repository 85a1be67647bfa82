/*
 * Handles the avatar update response: it stores the new URL on the presenter's cached user info
 * and passes the response code, message and URL to the view. Errors become a system error on the
 * view.
 */
package app.profile.paper;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.profile.presenter.IProfileUserPresenter;

public class UpdateHeadObserver extends BaseResponseObserver<Object> {
    public final UserProfilePresenter presenter;
    public final String url;

    public UpdateHeadObserver(UserProfilePresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void onResponse(BaseResponse<Object> resp) {
        // The cached avatar is replaced whatever the response code is. With no cached user info,
        // only the view is told.
        if (UserProfilePresenter.getUserInfoOf(presenter) != null) {
            UserProfilePresenter.getUserInfoOf(presenter).setAvatar(url);
        }

        IProfileUserPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.updateHead(resp.getCode(), resp.getMsg(), url);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        UserProfilePresenter.notifySystemError(presenter);
    }
}
