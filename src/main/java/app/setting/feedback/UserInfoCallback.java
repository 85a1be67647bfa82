/*
 * Observer for the user-info request started by UserInfoPresenter; a response that carries data
 * passes its user and response code to the settings view.
 */
package app.setting.feedback;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.setting.presenter.ISetPresenter;
import com.syvitia.im.core.module.model.GetUserInfoResp;
import com.syvitia.im.core.module.model.UserInfo;

import app.rx.observer.BaseResponseObserver;

public class UserInfoCallback extends BaseResponseObserver<GetUserInfoResp> {

    public final UserInfoPresenter presenter;

    public UserInfoCallback(UserInfoPresenter userInfoPresenter) {
        this.presenter = userInfoPresenter;
    }

    @Override
    public void onResponse(BaseResponse<GetUserInfoResp> resp) {
        // A response without data is routed to onError with a NullPointerException, and the view
        // is not updated.
        if (resp.getData() == null) {
            onError(new NullPointerException("resp.getData() = null"));
            return;
        }

        UserInfo userInfo = resp.getData().getUser();
        ISetPresenter.View view = presenter.mView;
        if (view != null) {
            view.updateUserInfo(resp.getCode(), userInfo);
        }
    }
}
