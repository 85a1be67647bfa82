/*
 * Handles the user-info response for UserProfilePresenter. It stores the returned user on the
 * presenter and tells the view, together with whether the requested id matches the presenter's own
 * user id. Missing data or request errors become a system error on the presenter.
 */
package app.profile.paper;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetUserInfoResp;
import com.syvitia.im.core.module.model.UserInfo;

import app.rx.observer.BaseResponseObserver;

public class UserInfoSubscriber extends BaseResponseObserver<GetUserInfoResp> {

    public final UserProfilePresenter presenter;
    public final long userId;

    public UserInfoSubscriber(UserProfilePresenter presenter, long userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void onResponse(BaseResponse<GetUserInfoResp> resp) {
        // Null data goes through the base error handling and the presenter's system error, and no
        // user is stored.
        if (resp.getData() == null) {
            super.onError(new NullPointerException("resp.getData() = null"));
            UserProfilePresenter.notifySystemError(presenter);
            return;
        }
        UserInfo userInfo = resp.getData().getUser();
        // The user is stored before the view is told, so the presenter already holds it when
        // onUpdateUser runs.
        UserProfilePresenter.setUserInfoOf(presenter, userInfo);
        if (presenter.mView != null) {
            // The last argument is true only when the id this subscriber was created with equals
            // getUserId().
            presenter.mView.onUpdateUser(resp.getCode(), resp.getMsg(), userInfo, userId == presenter.getUserId());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        UserProfilePresenter.notifySystemError(presenter);
    }
}
